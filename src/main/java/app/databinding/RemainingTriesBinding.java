/*
 * Binds the remaining_tries layout: a tries TextView and a dismiss TextView under a LinearLayout
 * root. Both inflate overloads end in bind. bind finds triesText, then dismissButton, and throws
 * naming whichever is missing first.
 */
package app.databinding;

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

public final class RemainingTriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView triesText;

  /**
   * Typed as TextView, so the view under this id must be a TextView or a subclass.
   */
  @NonNull
  public final TextView dismissButton;

  private RemainingTriesBinding(@NonNull LinearLayout rootView, @NonNull TextView triesText, @NonNull TextView dismissButton) {
    this.rootView = rootView;
    this.triesText = triesText;
    this.dismissButton = dismissButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemainingTriesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no layout params from a parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemainingTriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attach is false. The flag is applied only through
    // addView.
    View root = inflater.inflate(R.layout.remaining_tries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemainingTriesBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the error path knows which view was missing.
    missingId: {
      id = R.id.triesText;
      TextView triesText = ViewBindings.findChildViewById(rootView, id);
      if (triesText == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      TextView dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      // Both children were found, so the NonNull fields hold.
      return new RemainingTriesBinding((LinearLayout) rootView, triesText, dismissButton);
    }
    // Example: if both views are missing, the message names triesText because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
