/*
 * Inflates dialog_progress_amount and binds five views under a LinearLayout root: an amount text,
 * a ProgressBar, a rate text, and cancel and confirm buttons typed as TextView. Callers get a
 * binding from inflate or bind. Both run the same ordered lookups, and the constructor is reached
 * only after all five succeed.
 */
package CashDialogBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView rateText;

  /**
   * Both buttons are typed as TextView here, so the layout must declare these ids on a TextView or
   * a subclass; the generic lookup result is cast when it is assigned.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  private DialogProgressBinding(@NonNull LinearLayout rootView, @NonNull TextView amountView, @NonNull ProgressBar progressBar, @NonNull TextView rateText, @NonNull TextView cancelButton, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.amountView = amountView;
    this.progressBar = progressBar;
    this.rateText = rateText;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_progress_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order amountView, progressBar, rateText, cancelButton, confirmButton. If
    // amountView and progressBar exist but rateText is absent, the third break leaves id equal to
    // R.id.rateText and the last two children are never searched.
    missingId: {
      id = R.id.amountView;
      TextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rateText;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new DialogProgressBinding((LinearLayout) rootView, amountView, progressBar, rateText, cancelButton, confirmButton);
    }
    // getResourceName yields the package:type/entry form of the id, which is appended to the
    // decoded message prefix before the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
