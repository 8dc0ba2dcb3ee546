/*
 * Binds the coin_task layout under a LinearLayout root, exposing eleven children: two layers, two
 * coin icons, a progress bar with its label, hint and countdown texts, a reward action, a close
 * image and an ad container. inflate builds the tree and bind resolves each child by id in
 * declaration order. The children go to the private constructor only after all have been found.
 * The first missing id ends bind with a NullPointerException naming it, so callers never see a
 * partly filled binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class CoinTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * rootLayout and coinLayer are both FrameLayouts found by id; neither is the root returned by
   * getRoot.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout coinLayer;

  @NonNull
  public final ImageView coinIconLeft;

  @NonNull
  public final ImageView coinIconRight;

  /**
   * progressBar and progressText are separate views; updating the bar does not change the text, so
   * callers must keep the two in step.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView rewardButton;

  @NonNull
  public final ImageView closeButton;

  /**
   * adContainer is exposed as a FrameLayout, so views can be added to it directly.
   */
  @NonNull
  public final FrameLayout adContainer;

  /**
   * Parameter order mirrors the final call in bind; adding or removing a view means changing the
   * field, this signature and that call together.
   */
  private CoinTaskBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout rootLayout, @NonNull FrameLayout coinLayer, @NonNull ImageView coinIconLeft, @NonNull ImageView coinIconRight, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull TextView hintText, @NonNull TextView countdownText, @NonNull TextView rewardButton, @NonNull ImageView closeButton, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.coinLayer = coinLayer;
    this.coinIconLeft = coinIconLeft;
    this.coinIconRight = coinIconRight;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.hintText = hintText;
    this.countdownText = countdownText;
    this.rewardButton = rewardButton;
    this.closeButton = closeButton;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is added to it by hand when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.coin_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinTaskBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first; e.g. with countdownText missing, the break leaves id as
    // R.id.countdownText, and rewardButton, closeButton and adContainer are not checked.
    missingId: {
      id = R.id.rootLayout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.coinLayer;
      FrameLayout coinLayer = ViewBindings.findChildViewById(rootView, id);
      if (coinLayer == null) {
        break missingId;
      }

      id = R.id.coinIconLeft;
      ImageView coinIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (coinIconLeft == null) {
        break missingId;
      }

      id = R.id.coinIconRight;
      ImageView coinIconRight = ViewBindings.findChildViewById(rootView, id);
      if (coinIconRight == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // ProgressBar is the cast target, so a different widget at this id throws ClassCastException
      // here.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.rewardButton;
      TextView rewardButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardButton == null) {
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

      // All eleven lookups passed; the root must be a LinearLayout for this cast to succeed.
      return new CoinTaskBinding((LinearLayout) rootView, rootLayout, coinLayer, coinIconLeft, coinIconRight, progressBar, progressText, hintText, countdownText, rewardButton, closeButton, adContainer);
    }
    // getResourceName converts the id left by the break into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
