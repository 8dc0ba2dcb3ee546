/*
 * Binds the coin_reward_prompt layout: a FrameLayout, a coin image, two text actions and a close
 * image under a LinearLayout root. The inflate overloads build the tree and delegate to bind,
 * which resolves the five children by id in declaration order. bind either returns a complete
 * binding or throws a NullPointerException naming the first missing view.
 */
package app.databinding;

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

  /**
   * rootLayout is a child FrameLayout found by id, not the same object as rootView, which getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView coinImage;

  /**
   * watchAdButton and homeButton are TextViews used as actions; their listeners are attached by
   * callers.
   */
  @NonNull
  public final TextView watchAdButton;

  @NonNull
  public final TextView homeButton;

  @NonNull
  public final ImageView closeButton;

  private CoinRewardBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout rootLayout, @NonNull ImageView coinImage, @NonNull TextView watchAdButton, @NonNull TextView homeButton, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.coinImage = coinImage;
    this.watchAdButton = watchAdButton;
    this.homeButton = homeButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates coin_reward_prompt detached, then adds it to parent only when asked; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.coin_reward_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinRewardBinding bind(@NonNull View rootView) {
    int id;
    // rootLayout is checked first, so a completely different layout fails with the rootLayout
    // name.
    missingId: {
      id = R.id.rootLayout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.coinImage;
      ImageView coinImage = ViewBindings.findChildViewById(rootView, id);
      if (coinImage == null) {
        break missingId;
      }

      id = R.id.watchAdButton;
      TextView watchAdButton = ViewBindings.findChildViewById(rootView, id);
      if (watchAdButton == null) {
        break missingId;
      }

      id = R.id.homeButton;
      TextView homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new CoinRewardBinding((LinearLayout) rootView, rootLayout, coinImage, watchAdButton, homeButton, closeButton);
    }
    // Only a break reaches here, and id names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
