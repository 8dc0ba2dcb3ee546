/*
 * Builds and holds references to eleven named views of the reward_claim_dialog layout, whose root
 * is a FrameLayout; among them are two LottieRewardView instances and several FrameLayout layers.
 * inflate builds the tree and hands it to bind. bind looks each view up by id among the root's
 * descendants and either returns a binding holding all of them or throws for the first id it
 * cannot find, so a caller never gets a partly filled binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ads.overlay.LottieRewardView;
import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/**
 * Every field is final and set once in the private constructor, so the inflate overloads and bind
 * are the only ways to obtain an instance.
 */
public final class RewardDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout panelView;

  /**
   * Both this field and lottieBurstView require the found view to be a LottieRewardView; a view of
   * another class under either id makes bind throw ClassCastException rather than the missing-id
   * exception.
   */
  @NonNull
  public final LottieRewardView lottieView;

  @NonNull
  public final FrameLayout scaleLayer;

  @NonNull
  public final LottieRewardView lottieBurstView;

  @NonNull
  public final FrameLayout pulseLayer;

  @NonNull
  public final View fadeView1;

  @NonNull
  public final View fadeView2;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final View claimButton;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final FrameLayout adContainer;

  private RewardDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout panelView, @NonNull LottieRewardView lottieView, @NonNull FrameLayout scaleLayer, @NonNull LottieRewardView lottieBurstView, @NonNull FrameLayout pulseLayer, @NonNull View fadeView1, @NonNull View fadeView2, @NonNull TextView amountText, @NonNull View claimButton, @NonNull TextView countdownText, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.panelView = panelView;
    this.lottieView = lottieView;
    this.scaleLayer = scaleLayer;
    this.lottieBurstView = lottieBurstView;
    this.pulseLayer = pulseLayer;
    this.fadeView1 = fadeView1;
    this.fadeView2 = fadeView2;
    this.amountText = amountText;
    this.claimButton = claimButton;
    this.countdownText = countdownText;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the layout root itself is returned; the parent, when given,
    // only supplies LayoutParams, and addView below performs the attach when asked.
    View root = inflater.inflate(R.layout.reward_claim_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView and their subtrees, not
      // rootView itself, and returns null when rootView is not a ViewGroup, so a bare View root
      // fails here with panelView reported.
      id = R.id.panelView;
      FrameLayout panelView = ViewBindings.findChildViewById(rootView, id);
      if (panelView == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieRewardView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.scaleLayer;
      FrameLayout scaleLayer = ViewBindings.findChildViewById(rootView, id);
      if (scaleLayer == null) {
        break missingId;
      }

      id = R.id.lottieBurstView;
      LottieRewardView lottieBurstView = ViewBindings.findChildViewById(rootView, id);
      if (lottieBurstView == null) {
        break missingId;
      }

      id = R.id.pulseLayer;
      FrameLayout pulseLayer = ViewBindings.findChildViewById(rootView, id);
      if (pulseLayer == null) {
        break missingId;
      }

      id = R.id.fadeView1;
      View fadeView1 = ViewBindings.findChildViewById(rootView, id);
      if (fadeView1 == null) {
        break missingId;
      }

      id = R.id.fadeView2;
      View fadeView2 = ViewBindings.findChildViewById(rootView, id);
      if (fadeView2 == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.claimButton;
      View claimButton = ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
        break missingId;
      }

      id = R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout; bind on a tree with another root
      // class throws ClassCastException once all eleven views are found.
      return new RewardDialogBinding((FrameLayout) rootView, panelView, lottieView, scaleLayer, lottieBurstView, pulseLayer, fadeView1, fadeView2, amountText, claimButton, countdownText, adContainer);
    }
    // id still holds the value set just before the failed lookup. A tree lacking claimButton but
    // holding every earlier view therefore produces a message ending in id/claimButton, placed
    // after the text returned by StringDecoder.decode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
