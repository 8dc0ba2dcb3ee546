/*
 * Binds the fourteen child views of the novice_ad_dialog layout, which this class inflates despite
 * its name. inflate builds the tree and hands it to bind, which resolves every view by id in
 * declaration order. bind stops at the first missing view with a NullPointerException naming it.
 * Two of the views are LottieRewardView instances, so the layout must declare that class at those
 * ids; the binding adds no behaviour of its own and only exposes the views.
 */
package app.databinding;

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
import app.ads.overlay.LottieRewardView;
import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class CashBinding implements ViewBinding {
  /**
   * The root is private and exposed through getRoot; it is a different view from the layout field,
   * which bind finds by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final FrameLayout panelView;

  @NonNull
  public final View shadowView;

  @NonNull
  public final View glowView;

  /**
   * coinPanel and progressView share the LottieRewardView type; a plain view at either id fails
   * the cast in bind.
   */
  @NonNull
  public final LottieRewardView coinPanel;

  @NonNull
  public final ImageView coinView;

  @NonNull
  public final View pulseView;

  @NonNull
  public final View sparkleView;

  @NonNull
  public final LottieRewardView progressView;

  /**
   * amountText, secondsText and minuteText are separate TextViews, so callers set each piece of
   * text independently.
   */
  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView secondsText;

  @NonNull
  public final TextView minuteText;

  /**
   * claimButton and closeView are plain Views; any click handling is attached by callers, not
   * here.
   */
  @NonNull
  public final View claimButton;

  @NonNull
  public final View closeView;

  /**
   * Argument order matches bind's final call exactly; adding a view means updating the field, this
   * constructor and that call together.
   */
  private CashBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layout, @NonNull FrameLayout panelView, @NonNull View shadowView, @NonNull View glowView, @NonNull LottieRewardView coinPanel, @NonNull ImageView coinView, @NonNull View pulseView, @NonNull View sparkleView, @NonNull LottieRewardView progressView, @NonNull TextView amountText, @NonNull TextView secondsText, @NonNull TextView minuteText, @NonNull View claimButton, @NonNull View closeView) {
    this.rootView = rootView;
    this.layout = layout;
    this.panelView = panelView;
    this.shadowView = shadowView;
    this.glowView = glowView;
    this.coinPanel = coinPanel;
    this.coinView = coinView;
    this.pulseView = pulseView;
    this.sparkleView = sparkleView;
    this.progressView = progressView;
    this.amountText = amountText;
    this.secondsText = secondsText;
    this.minuteText = minuteText;
    this.claimButton = claimButton;
    this.closeView = closeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is novice_ad_dialog rather than a name matching CashBinding, so renaming
    // either side must keep this reference in step.
    View root = inflater.inflate(R.layout.novice_ad_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared; e.g. if pulseView and claimButton are both
    // missing, the break at pulseView leaves id as R.id.pulseView and claimButton is never
    // checked.
    missingId: {
      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.panelView;
      FrameLayout panelView = ViewBindings.findChildViewById(rootView, id);
      if (panelView == null) {
        break missingId;
      }

      id = R.id.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.glowView;
      View glowView = ViewBindings.findChildViewById(rootView, id);
      if (glowView == null) {
        break missingId;
      }

      id = R.id.coinPanel;
      // The declared type drives the cast at this assignment, so a view of another class at
      // coinPanel throws ClassCastException instead of taking the missing-id path.
      LottieRewardView coinPanel = ViewBindings.findChildViewById(rootView, id);
      if (coinPanel == null) {
        break missingId;
      }

      id = R.id.coinView;
      ImageView coinView = ViewBindings.findChildViewById(rootView, id);
      if (coinView == null) {
        break missingId;
      }

      id = R.id.pulseView;
      View pulseView = ViewBindings.findChildViewById(rootView, id);
      if (pulseView == null) {
        break missingId;
      }

      id = R.id.sparkleView;
      View sparkleView = ViewBindings.findChildViewById(rootView, id);
      if (sparkleView == null) {
        break missingId;
      }

      id = R.id.progressView;
      LottieRewardView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.secondsText;
      TextView secondsText = ViewBindings.findChildViewById(rootView, id);
      if (secondsText == null) {
        break missingId;
      }

      id = R.id.minuteText;
      TextView minuteText = ViewBindings.findChildViewById(rootView, id);
      if (minuteText == null) {
        break missingId;
      }

      id = R.id.claimButton;
      View claimButton = ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
        break missingId;
      }

      id = R.id.closeView;
      View closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      // All fourteen lookups have passed; the root must be a FrameLayout or this cast throws.
      return new CashBinding((FrameLayout) rootView, layout, panelView, shadowView, glowView, coinPanel, coinView, pulseView, sparkleView, progressView, amountText, secondsText, minuteText, claimButton, closeView);
    }
    // Reached only through a break; the resource name of the last assigned id becomes the end of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
