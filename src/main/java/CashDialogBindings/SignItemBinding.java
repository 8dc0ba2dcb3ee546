/*
 * Binds the sign_item layout, a LinearLayout root with a view signButton and a TextView
 * makeupButton; inflate creates the tree and bind fetches both children or throws with the name of
 * the first one missing.
 */
package CashDialogBindings;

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

public final class SignItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View signButton;

  @NonNull
  public final TextView makeupButton;

  private SignItemBinding(@NonNull LinearLayout rootView, @NonNull View signButton, @NonNull TextView makeupButton) {
    this.rootView = rootView;
    this.signButton = signButton;
    this.makeupButton = makeupButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the root is added to a parent that must not
    // be null.
    View root = inflater.inflate(R.layout.sign_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignItemBinding bind(@NonNull View rootView) {
    int id;
    // signButton is checked before makeupButton, so it is the one reported if both are absent.
    missingId: {
      id = R.id.signButton;
      View signButton = ViewBindings.findChildViewById(rootView, id);
      if (signButton == null) {
        break missingId;
      }

      id = R.id.makeupButton;
      TextView makeupButton = ViewBindings.findChildViewById(rootView, id);
      if (makeupButton == null) {
        break missingId;
      }

      // Both children were found; the root must be a LinearLayout for this cast to pass.
      return new SignItemBinding((LinearLayout) rootView, signButton, makeupButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
