/*
 * Wraps one inflated novice_reward_overlay view tree and keeps direct references to its fourteen
 * required child views, so callers read fields instead of calling findViewById. Both inflate
 * overloads build the tree with the inflater and hand the root to bind. bind is the single place
 * where children are looked up, and it can also be called on a tree inflated elsewhere. It either
 * returns an object with every field set or throws naming the first id it could not find, so no
 * field is ever null after construction.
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
import app.ads.overlay.AmountTextView;
import app.text2.StringDecoder;
import com.airbnb.lottie.LottieAnimationView;
import neo.android.ctscroge.tjb.R;

public final class NoviceRewardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fadeView;

  @NonNull
  public final LinearLayout rewardContainer;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final AmountTextView amountView;

  @NonNull
  public final LottieAnimationView rewardButton;

  @NonNull
  public final View closeButton;

  @NonNull
  public final View maskView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout rewardLayer;

  @NonNull
  public final View resultView;

  @NonNull
  public final AmountTextView rewardAmountText;

  @NonNull
  public final ImageView rewardIcon;

  @NonNull
  public final TextView autoClaimText;

  @NonNull
  public final View clickArea;

  /**
   * Private, so bind is the only way in and every argument has already passed its null check
   * there; the views are stored as given.
   */
  private NoviceRewardBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fadeView, @NonNull LinearLayout rewardContainer, @NonNull ImageView iconView, @NonNull AmountTextView amountView, @NonNull LottieAnimationView rewardButton, @NonNull View closeButton, @NonNull View maskView, @NonNull FrameLayout adContainer, @NonNull FrameLayout rewardLayer, @NonNull View resultView, @NonNull AmountTextView rewardAmountText, @NonNull ImageView rewardIcon, @NonNull TextView autoClaimText, @NonNull View clickArea) {
    this.rootView = rootView;
    this.fadeView = fadeView;
    this.rewardContainer = rewardContainer;
    this.iconView = iconView;
    this.amountView = amountView;
    this.rewardButton = rewardButton;
    this.closeButton = closeButton;
    this.maskView = maskView;
    this.adContainer = adContainer;
    this.rewardLayer = rewardLayer;
    this.resultView = resultView;
    this.rewardAmountText = rewardAmountText;
    this.rewardIcon = rewardIcon;
    this.autoClaimText = autoClaimText;
    this.clickArea = clickArea;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoviceRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and its layout_
    // attributes are dropped until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so parent is used only to build layout params;
    // attaching is done by hand below, so the returned root is the inflated layout and not the
    // parent.
    View root = inflater.inflate(R.layout.novice_reward_overlay, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceRewardBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup records its id first, so a break leaves id holding the view that
    // failed. For example, if rewardContainer is absent, fadeView is found, id becomes
    // R.id.rewardContainer, and the break skips every later lookup.
    missingId: {
      id = R.id.fadeView;
      // ViewBindings.findChildViewById searches the root's children, not the root itself, and
      // returns null when no view has the id. The generic result is cast to the local type, so a
      // view of another class under this id fails with ClassCastException.
      FrameLayout fadeView = ViewBindings.findChildViewById(rootView, id);
      if (fadeView == null) {
        break missingId;
      }

      id = R.id.rewardContainer;
      LinearLayout rewardContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardContainer == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.amountView;
      AmountTextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.rewardButton;
      LottieAnimationView rewardButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.rewardLayer;
      FrameLayout rewardLayer = ViewBindings.findChildViewById(rootView, id);
      if (rewardLayer == null) {
        break missingId;
      }

      id = R.id.resultView;
      View resultView = ViewBindings.findChildViewById(rootView, id);
      if (resultView == null) {
        break missingId;
      }

      id = R.id.rewardAmountText;
      AmountTextView rewardAmountText = ViewBindings.findChildViewById(rootView, id);
      if (rewardAmountText == null) {
        break missingId;
      }

      id = R.id.rewardIcon;
      ImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = R.id.autoClaimText;
      TextView autoClaimText = ViewBindings.findChildViewById(rootView, id);
      if (autoClaimText == null) {
        break missingId;
      }

      id = R.id.clickArea;
      View clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      // The root is cast only after all fourteen lookups succeed, so a missing child is reported
      // before a root of the wrong type.
      return new NoviceRewardBinding((FrameLayout) rootView, fadeView, rewardContainer, iconView, amountView, rewardButton, closeButton, maskView, adContainer, rewardLayer, resultView, rewardAmountText, rewardIcon, autoClaimText, clickArea);
    }
    // getResourceName gives the full name in the form package:id/entry, which is appended to the
    // decoded prefix to make the message; it throws Resources.NotFoundException if the id is
    // unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
