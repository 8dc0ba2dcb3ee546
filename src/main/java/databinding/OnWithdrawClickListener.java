/*
 * Binds the reward_ad_dialog2 layout: a FrameLayout root with nine named views, namely a nested
 * FrameLayout, three ImageViews, a LottieAnimationView, two TextViews, a plain View and a
 * FrameLayout container. The inflate overloads build the tree and pass its root to bind. bind
 * resolves the ids in declaration order and returns a holder whose fields never change, or throws
 * NullPointerException naming the first id not found.
 */
package databinding;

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
import app.text2.StringDecoder;
import com.airbnb.lottie.LottieAnimationView;
import neo.android.ctscroge.tjb.R;

public final class OnWithdrawClickListener implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layer;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView centerIcon;

  @NonNull
  public final ImageView rightIcon;

  /**
   * The lookup for this field throws ClassCastException if the view under this id is not a
   * LottieAnimationView or a subclass.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView countdownText;

  /**
   * Typed as plain View, so any view class under this id is accepted without a narrowing cast.
   */
  @NonNull
  public final View closeArea;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private OnWithdrawClickListener(@NonNull FrameLayout rootView, @NonNull FrameLayout layer, @NonNull ImageView leftIcon, @NonNull ImageView centerIcon, @NonNull ImageView rightIcon, @NonNull LottieAnimationView lottieView, @NonNull TextView valueText, @NonNull TextView countdownText, @NonNull View closeArea, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.layer = layer;
    this.leftIcon = leftIcon;
    this.centerIcon = centerIcon;
    this.rightIcon = rightIcon;
    this.lottieView = lottieView;
    this.valueText = valueText;
    this.countdownText = countdownText;
    this.closeArea = closeArea;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnWithdrawClickListener inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnWithdrawClickListener inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates reward_ad_dialog2 without attaching, so the layout root comes back for bind;
    // attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.reward_ad_dialog2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnWithdrawClickListener bind(@NonNull View rootView) {
    int id;
    // Lookups run from layer to adContainer; if countdownText and closeArea are both absent, the
    // break at countdownText means only its name is reported.
    missingId: {
      id = R.id.layer;
      FrameLayout layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.centerIcon;
      ImageView centerIcon = ViewBindings.findChildViewById(rootView, id);
      if (centerIcon == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.closeArea;
      View closeArea = ViewBindings.findChildViewById(rootView, id);
      if (closeArea == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new OnWithdrawClickListener((FrameLayout) rootView, layer, leftIcon, centerIcon, rightIcon, lottieView, valueText, countdownText, closeArea, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name of the id that broke out of the block.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
