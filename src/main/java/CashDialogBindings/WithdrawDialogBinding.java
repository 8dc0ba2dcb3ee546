/*
 * Binds the withdraw_dialog layout, a LinearLayout root with an ad FrameLayout, three ImageViews,
 * a TextView valueText, and two plain views for close and withdraw. inflate creates the tree and
 * passes the root to bind, which finds all seven children or throws with the first missing id. The
 * binding only holds references; it does not inflate again or track views added or removed later.
 */
package CashDialogBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** View binding of layout withdraw_dialog (generated form). */
public final class WithdrawDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final ImageView coinImage;

  @NonNull
  public final View closeButton;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final View withdrawButton;

  /**
   * Private; only bind calls it. The argument order here puts bottomImage before coinImage, which
   * differs from the lookup order in bind.
   */
  private WithdrawDialogBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull ImageView bottomImage, @NonNull ImageView coinImage, @NonNull View closeButton, @NonNull ImageView topImage, @NonNull TextView valueText, @NonNull View withdrawButton) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bottomImage = bottomImage;
    this.coinImage = coinImage;
    this.closeButton = closeButton;
    this.topImage = topImage;
    this.valueText = valueText;
    this.withdrawButton = withdrawButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; attachToParent true needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.withdraw_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // coinImage is searched before bottomImage, so if both are missing the message names
      // coinImage, not the one declared first.
      id = R.id.coinImage;
      ImageView coinImage = ViewBindings.findChildViewById(rootView, id);
      if (coinImage == null) {
        break missingId;
      }

      id = R.id.bottomImage;
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.topImage;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.valueText;
      // A view with this id that is not a TextView throws ClassCastException on this assignment.
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.withdrawButton;
      View withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      // Locals are passed by name in the constructor's own order, so the lookup order above can
      // change without swapping fields.
      return new WithdrawDialogBinding((LinearLayout) rootView, adContainer, bottomImage, coinImage, closeButton, topImage, valueText, withdrawButton);
    }
    // Builds the message from the decoded prefix and the full name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
