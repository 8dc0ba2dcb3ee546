/*
 * Holds references into the reward_dialog2 layout: a FrameLayout root with seven required
 * children, among them an AmountTextView, two ImageViews and a nested FrameLayout rewardLayout.
 * inflate builds the tree and passes the root to bind, which looks up each child in a fixed order
 * and stops at the first one missing. The resulting object is immutable; its fields are final and
 * all non-null, so callers may use them without checks.
 */
package CashDialogBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ads.overlay.AmountTextView;
import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class RewardDialogBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View alphaView;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final AmountTextView amountText;

  @NonNull
  public final TextView goneView;

  @NonNull
  public final View confirmButton;

  @NonNull
  public final FrameLayout rewardLayout;

  /**
   * Private and only called from bind, after each argument has been found.
   */
  private RewardDialogBinding2(@NonNull FrameLayout rootView, @NonNull View alphaView, @NonNull ImageView ivBadge, @NonNull ImageView coinIcon, @NonNull AmountTextView amountText, @NonNull TextView goneView, @NonNull View confirmButton, @NonNull FrameLayout rewardLayout) {
    this.rootView = rootView;
    this.alphaView = alphaView;
    this.ivBadge = ivBadge;
    this.coinIcon = coinIcon;
    this.amountText = amountText;
    this.goneView = goneView;
    this.confirmButton = confirmButton;
    this.rewardLayout = rewardLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the root, not the parent, goes to bind, so lookups stay
    // inside this layout's subtree.
    View root = inflater.inflate(R.layout.reward_dialog2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDialogBinding2 bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. If goneView were absent, the first four lookups
    // succeed, id is R.id.goneView at the break, and the message ends with its resource name.
    missingId: {
      id = R.id.alphaView;
      View alphaView = ViewBindings.findChildViewById(rootView, id);
      if (alphaView == null) {
        break missingId;
      }

      id = R.id.ivBadge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.coinIcon;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.amountText;
      // The generic lookup is cast to AmountTextView on assignment, so a plain TextView under this
      // id throws ClassCastException instead of returning null.
      AmountTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.goneView;
      TextView goneView = ViewBindings.findChildViewById(rootView, id);
      if (goneView == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.rewardLayout;
      FrameLayout rewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }

      // rootView must be a FrameLayout; this cast runs only when all seven children were found.
      return new RewardDialogBinding2((FrameLayout) rootView, alphaView, ivBadge, coinIcon, amountText, goneView, confirmButton, rewardLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix followed by the full resource name of the missing id.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
