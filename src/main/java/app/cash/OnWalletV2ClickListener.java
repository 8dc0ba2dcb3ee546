/*
 * Binds the novice_reward_progress_dialog layout under a FrameLayout root. The class is named as a
 * listener but implements ViewBinding. inflate builds the tree, and bind looks up eight children
 * in a fixed order: two wave images, two plain views, two texts and two frames. At the first one
 * missing it throws NullPointerException naming that resource after a decoded prefix.
 */
package app.cash;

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
import neo.android.ctscroge.tjb.R;

public final class OnWalletV2ClickListener implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivWaveStart;

  @NonNull
  public final ImageView ivWaveEnd;

  @NonNull
  public final View watchView;

  @NonNull
  public final View closeView;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final FrameLayout adContainer;

  private OnWalletV2ClickListener(@NonNull FrameLayout rootView, @NonNull ImageView ivWaveStart, @NonNull ImageView ivWaveEnd, @NonNull View watchView, @NonNull View closeView, @NonNull TextView progressText, @NonNull TextView messageText, @NonNull FrameLayout adFrame, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.ivWaveStart = ivWaveStart;
    this.ivWaveEnd = ivWaveEnd;
    this.watchView = watchView;
    this.closeView = closeView;
    this.progressText = progressText;
    this.messageText = messageText;
    this.adFrame = adFrame;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnWalletV2ClickListener inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnWalletV2ClickListener inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives the root its layout params; the root is added to parent only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.novice_reward_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnWalletV2ClickListener bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivWaveStart;
      // The typed assignment makes a non-ImageView with this id throw ClassCastException instead
      // of taking the missing-id path.
      ImageView ivWaveStart = ViewBindings.findChildViewById(rootView, id);
      if (ivWaveStart == null) {
        break missingId;
      }

      id = R.id.ivWaveEnd;
      ImageView ivWaveEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivWaveEnd == null) {
        break missingId;
      }

      id = R.id.watchView;
      // watchView and closeView are typed as plain View, so any view kind with these ids binds.
      View watchView = ViewBindings.findChildViewById(rootView, id);
      if (watchView == null) {
        break missingId;
      }

      id = R.id.closeView;
      View closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.progressText;
      // progressText and messageText must be TextViews or subclasses of it.
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.adFrame;
      // adFrame and adContainer are two distinct FrameLayouts looked up by separate ids.
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root cast requires a FrameLayout or
      // throws ClassCastException.
      return new OnWalletV2ClickListener((FrameLayout) rootView, ivWaveStart, ivWaveEnd, watchView, closeView, progressText, messageText, adFrame, adContainer);
    }
    // id holds the last id set before the break, which is the first missing view; later ids are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
