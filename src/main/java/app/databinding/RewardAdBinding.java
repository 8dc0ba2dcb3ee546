/*
 * Binds the reward_ad layout to eighteen typed child views beneath a LinearLayout root. They
 * include several FrameLayout containers, image and text views, a ProgressBar and a plain
 * placeholder View. inflate builds the tree and passes it to bind, which resolves the ids one by
 * one in field order, from contentView to adFrame. Only when all eighteen are found does bind call
 * the private constructor, so every public field is non-null on a binding. The first id that
 * cannot be found stops the lookups and is named in a NullPointerException.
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

public final class RewardAdBinding implements ViewBinding {
  /**
   * Private; reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FrameLayout child, not the root; bind's search never matches rootView itself.
   */
  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final TextView coinsText;

  @NonNull
  public final FrameLayout rewardLayer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView messageText;

  /**
   * Plain View, so any view class may carry this id.
   */
  @NonNull
  public final View placeholderView;

  @NonNull
  public final FrameLayout rewardContainer;

  @NonNull
  public final TextView rewardButton;

  @NonNull
  public final ImageView buttonView;

  /**
   * closeView and closeButton are separate ids, and both must be ImageViews.
   */
  @NonNull
  public final ImageView closeView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout adFrame;

  /**
   * Argument order must match bind's final call exactly. Several parameters share a type, so a
   * swap would still compile but bind the wrong view.
   */
  private RewardAdBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentView, @NonNull ImageView bgView, @NonNull ImageView iconView, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull ImageView coinIcon, @NonNull TextView coinsText, @NonNull FrameLayout rewardLayer, @NonNull ProgressBar progressBar, @NonNull TextView countText, @NonNull TextView messageText, @NonNull View placeholderView, @NonNull FrameLayout rewardContainer, @NonNull TextView rewardButton, @NonNull ImageView buttonView, @NonNull ImageView closeView, @NonNull ImageView closeButton, @NonNull FrameLayout adFrame) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.bgView = bgView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.coinIcon = coinIcon;
    this.coinsText = coinsText;
    this.rewardLayer = rewardLayer;
    this.progressBar = progressBar;
    this.countText = countText;
    this.messageText = messageText;
    this.placeholderView = placeholderView;
    this.rewardContainer = rewardContainer;
    this.rewardButton = rewardButton;
    this.buttonView = buttonView;
    this.closeView = closeView;
    this.closeButton = closeButton;
    this.adFrame = adFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. When attachToParent is true, the root is
    // added afterwards with addView.
    View root = inflater.inflate(R.layout.reward_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardAdBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so on any break id holds the id of the missing
    // view.
    missingId: {
      id = R.id.contentView;
      // findChildViewById searches below rootView's children and returns null when rootView is not
      // a ViewGroup. In that case contentView is the id reported.
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.bgView;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.coinIcon;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.coinsText;
      TextView coinsText = ViewBindings.findChildViewById(rootView, id);
      if (coinsText == null) {
        break missingId;
      }

      id = R.id.rewardLayer;
      FrameLayout rewardLayer = ViewBindings.findChildViewById(rootView, id);
      if (rewardLayer == null) {
        break missingId;
      }

      // Must be a ProgressBar or a subclass. A view of another class under this id throws
      // ClassCastException here rather than being reported as missing.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.placeholderView;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.rewardContainer;
      FrameLayout rewardContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardContainer == null) {
        break missingId;
      }

      id = R.id.rewardButton;
      TextView rewardButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardButton == null) {
        break missingId;
      }

      id = R.id.buttonView;
      ImageView buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.closeView;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Last of the eighteen lookups; passing it means the layout has every required child.
      id = R.id.adFrame;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all children are found, so a wrong root type surfaces
      // only for a layout that is otherwise complete.
      return new RewardAdBinding((LinearLayout) rootView, contentView, bgView, iconView, titleView, subtitleView, coinIcon, coinsText, rewardLayer, progressBar, countText, messageText, placeholderView, rewardContainer, rewardButton, buttonView, closeView, closeButton, adFrame);
    }
    // Example: if rewardButton and adFrame are both absent, the lookups stop at rewardButton, the
    // fourteenth, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
