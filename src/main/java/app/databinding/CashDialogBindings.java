/*
 * Binds the cash_dialog_bindings layout to a confirm control and a countdown text under a
 * LinearLayout root. Construction goes inflate, then bind, then the private constructor. bind
 * throws a NullPointerException with the missing view's resource name if either id is absent, so a
 * returned binding always holds both views.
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

public final class CashDialogBindings implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both fields are TextViews; confirmButton acts as a button only through whatever listener
   * callers attach.
   */
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView countdownText;

  private CashDialogBindings(@NonNull LinearLayout rootView, @NonNull TextView confirmButton, @NonNull TextView countdownText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.countdownText = countdownText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashDialogBindings inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashDialogBindings inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cash_dialog_bindings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashDialogBindings bind(@NonNull View rootView) {
    int id;
    // confirmButton is looked up before countdownText, so when both are missing the message names
    // confirmButton.
    missingId: {
      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      return new CashDialogBindings((LinearLayout) rootView, confirmButton, countdownText);
    }
    // id still holds the value assigned just before the failed lookup, which getResourceName turns
    // into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
