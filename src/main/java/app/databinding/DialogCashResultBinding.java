/*
 * Binds the dialog_cash_result layout: a LinearLayout root, a TextView tvCashNum and two plain
 * Views, btnConfirm and layoutContent. inflate builds the tree and bind checks the three ids in
 * that order, throwing a NullPointerException with the first missing id's resource name. The
 * object only holds references; setting the text or wiring btnConfirm is left to callers.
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

/** View binding of layout dialog_cash_result (generated form). */
public final class DialogCashResultBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCashNum;

  /**
   * btnConfirm and layoutContent are plain Views, so callers needing a more specific type must
   * cast.
   */
  @NonNull
  public final View btnConfirm;

  @NonNull
  public final View layoutContent;

  private DialogCashResultBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCashNum, @NonNull View btnConfirm, @NonNull View layoutContent) {
    this.rootView = rootView;
    this.tvCashNum = tvCashNum;
    this.btnConfirm = btnConfirm;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCashResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCashResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent supplies layout parameters and is only used for addView when
    // attachToParent is true, which then requires it to be non-null.
    View root = inflater.inflate(R.layout.dialog_cash_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCashResultBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this block with id still naming that view, for example
    // R.id.btnConfirm when tvCashNum was found but btnConfirm was not.
    missingId: {
      id = R.id.tvCashNum;
      TextView tvCashNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCashNum == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      View btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      View layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // Only reached with all three views present; the root must be a LinearLayout or the cast
      // throws a ClassCastException.
      return new DialogCashResultBinding((LinearLayout) rootView, tvCashNum, btnConfirm, layoutContent);
    }
    // getResourceName turns the numeric id into its full resource name so the exception shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
