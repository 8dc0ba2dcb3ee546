/*
 * Binds the layout inflated from R.layout.wifi_scan_reward_dialog; that layout name does not match
 * the class name. The root is a FrameLayout with five required children: a pulseLayer FrameLayout,
 * unlock and countdown TextViews, a close View and an adCard FrameLayout. Both inflate overloads
 * inflate the layout detached and defer to bind. bind either returns a binding whose fields are
 * all non-null or throws, naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class RewardDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout pulseLayer;

  @NonNull
  public final TextView unlockButton;

  @NonNull
  public final TextView countdownText;

  /**
   * Declared as plain View, so callers can set listeners or visibility but need a cast for
   * anything more specific.
   */
  @NonNull
  public final View closeButton;

  @NonNull
  public final FrameLayout adCard;

  private RewardDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout pulseLayer, @NonNull TextView unlockButton, @NonNull TextView countdownText, @NonNull View closeButton, @NonNull FrameLayout adCard) {
    this.rootView = rootView;
    this.pulseLayer = pulseLayer;
    this.unlockButton = unlockButton;
    this.countdownText = countdownText;
    this.closeButton = closeButton;
    this.adCard = adCard;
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
    // This is the only place that ties the class to wifi_scan_reward_dialog. Changing the layout
    // here requires the new layout to have the same five ids and view classes.
    View root = inflater.inflate(R.layout.wifi_scan_reward_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, and id keeps that id for the exception below.
    missingId: {
      id = R.id.pulseLayer;
      FrameLayout pulseLayer = ViewBindings.findChildViewById(rootView, id);
      if (pulseLayer == null) {
        break missingId;
      }

      id = R.id.unlockButton;
      TextView unlockButton = ViewBindings.findChildViewById(rootView, id);
      if (unlockButton == null) {
        break missingId;
      }

      id = R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.adCard;
      FrameLayout adCard = ViewBindings.findChildViewById(rootView, id);
      if (adCard == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a root of another class throws ClassCastException.
      return new RewardDialogBinding((FrameLayout) rootView, pulseLayer, unlockButton, countdownText, closeButton, adCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message is the decoded prefix joined with the missing view's resource name.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
