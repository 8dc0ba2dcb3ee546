/*
 * Binds the location_permission layout, a LinearLayout root holding a message TextView and a grant
 * TextView. The inflate overloads create the tree and delegate to bind, which looks up both
 * children by id and builds the binding only when both exist. The root is kept private and is
 * reached only through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class LocationPermissionBinding implements ViewBinding {
  /**
   * Private, unlike the two child fields; callers get the root only as the LinearLayout that
   * getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView grantButton;

  private LocationPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText, @NonNull TextView grantButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.grantButton = grantButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params only, so the call returns the layout root;
    // attaching is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.location_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the missing view's id, so the code after
    // the block knows which view was absent; messageText is checked before grantButton.
    missingId: {
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      id = R.id.grantButton;
      TextView grantButton = ViewBindings.findChildViewById(rootView, id);
      if (grantButton == null) {
        break missingId;
      }
      return new LocationPermissionBinding((LinearLayout) rootView, messageText, grantButton);
    }
    // Only reached through a break, and reports the first missing id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
