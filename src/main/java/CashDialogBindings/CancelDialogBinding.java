/*
 * Binds the dialog_cancel layout: a close control, a message text and a confirm control inside a
 * LinearLayout root. inflate turns the layout into views and calls bind, which resolves the three
 * ids in order and throws on the first one it cannot find.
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

public final class CancelDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Close and confirm are plain View, so the layout may use any view type for them.
   */
  @NonNull
  public final View closeButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final View confirmButton;

  private CancelDialogBinding(@NonNull LinearLayout rootView, @NonNull View closeButton, @NonNull TextView messageText, @NonNull View confirmButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.messageText = messageText;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false. Attaching, if asked, happens through addView and needs a
   * non-null parent.
   */
  @NonNull
  public static CancelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelDialogBinding bind(@NonNull View rootView) {
    // Tracks the current id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout.
      return new CancelDialogBinding((LinearLayout) rootView, closeButton, messageText, confirmButton);
    }
    // Example: if messageText is missing, closeButton was found, id is R.id.messageText, and
    // confirmButton is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
