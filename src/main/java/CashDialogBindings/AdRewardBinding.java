/*
 * Binds the seven views of the ad_reward layout: watch and close buttons, coin, left and right
 * icons, a wave layer and a frame. bind looks them up in that order beneath a LinearLayout root
 * and returns a binding only when all are present. Otherwise it throws NullPointerException whose
 * message ends with the missing id's resource name. inflate is a thin front for bind that also
 * handles optional attaching.
 */
package CashDialogBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** View binding of layout ad_reward (generated form). */
public final class AdRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * watchButton, closeButton and waveLayer are kept as plain View, so their layout types can
   * change without touching this class.
   */
  @NonNull
  public final View watchButton;

  @NonNull
  public final View closeButton;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final View waveLayer;

  @NonNull
  public final FrameLayout layout;

  private AdRewardBinding(@NonNull LinearLayout rootView, @NonNull View watchButton, @NonNull View closeButton, @NonNull ImageView coinIcon, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull View waveLayer, @NonNull FrameLayout layout) {
    this.rootView = rootView;
    this.watchButton = watchButton;
    this.closeButton = closeButton;
    this.coinIcon = coinIcon;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.waveLayer = waveLayer;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root has no parent and is returned
   * unattached.
   */
  @NonNull
  public static AdRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so layout params from the XML root can be resolved against it.
    View root = inflater.inflate(R.layout.ad_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdRewardBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups in declaration order; the first null stops the search, so later views are not
    // checked.
    missingId: {
      id = R.id.watchButton;
      View watchButton = ViewBindings.findChildViewById(rootView, id);
      if (watchButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.coinIcon;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.waveLayer;
      View waveLayer = ViewBindings.findChildViewById(rootView, id);
      if (waveLayer == null) {
        break missingId;
      }

      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // Only reached when every lookup found a view; the cast needs the layout root to be a
      // LinearLayout.
      return new AdRewardBinding((LinearLayout) rootView, watchButton, closeButton, coinIcon, leftIcon, rightIcon, waveLayer, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
