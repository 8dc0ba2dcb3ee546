/*
 * Binds the coin_reward layout: a rotating image, a coin image, coin count and reward texts, a
 * close button and an ad container frame under a LinearLayout root. bind finds them in that order
 * and returns a binding only when all six exist. inflate inflates the layout and delegates to
 * bind. A missing view ends in a NullPointerException carrying its resource name.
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

public final class CoinRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rotatingImage;

  @NonNull
  public final ImageView coinImage;

  @NonNull
  public final TextView coinCountText;

  @NonNull
  public final TextView rewardText;

  /**
   * Here closeButton is an ImageView, so the layout must give this id an ImageView or a subclass.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout adContainer;

  private CoinRewardBinding(@NonNull LinearLayout rootView, @NonNull ImageView rotatingImage, @NonNull ImageView coinImage, @NonNull TextView coinCountText, @NonNull TextView rewardText, @NonNull ImageView closeButton, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.rotatingImage = rotatingImage;
    this.coinImage = coinImage;
    this.coinCountText = coinCountText;
    this.rewardText = rewardText;
    this.closeButton = closeButton;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent; the resulting root is unattached and keeps no parent-derived
   * layout params.
   */
  @NonNull
  public static CoinRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here. addView below attaches the root if
    // requested, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.coin_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinRewardBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups in field order; each null leaves the block with id naming that view.
    missingId: {
      id = R.id.rotatingImage;
      ImageView rotatingImage = ViewBindings.findChildViewById(rootView, id);
      if (rotatingImage == null) {
        break missingId;
      }

      id = R.id.coinImage;
      ImageView coinImage = ViewBindings.findChildViewById(rootView, id);
      if (coinImage == null) {
        break missingId;
      }

      id = R.id.coinCountText;
      TextView coinCountText = ViewBindings.findChildViewById(rootView, id);
      if (coinCountText == null) {
        break missingId;
      }

      id = R.id.rewardText;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Reached with all six found; throws ClassCastException if the inflated root is not a
      // LinearLayout.
      return new CoinRewardBinding((LinearLayout) rootView, rotatingImage, coinImage, coinCountText, rewardText, closeButton, adContainer);
    }
    // Example: if rotatingImage and coinImage are found but coinCountText is missing, id is
    // R.id.coinCountText, so the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
