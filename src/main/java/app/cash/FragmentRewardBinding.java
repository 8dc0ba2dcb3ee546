/*
 * Binds the fragment_reward layout, whose root must be a ConstraintLayout. It exposes a
 * RecyclerView, two ImageViews, a count TextView and two FrameLayout ad containers. inflate builds
 * the tree and calls bind. bind looks up the six children in a fixed order and stops at the first
 * one missing. It then throws NullPointerException with that resource's name after a decoded
 * prefix.
 */
package app.cash;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class FragmentRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout rewardAdContainer;

  private FragmentRewardBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ImageView closeButton, @NonNull ImageView actionImage, @NonNull TextView countText, @NonNull FrameLayout adContainer, @NonNull FrameLayout rewardAdContainer) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.closeButton = closeButton;
    this.actionImage = actionImage;
    this.countText = countText;
    this.adContainer = adContainer;
    this.rewardAdContainer = rewardAdContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; the root is added to it only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first sets id, so on a failure id names exactly the view that was not found.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      // A view with this id that is not an ImageView fails with ClassCastException from the typed
      // assignment, not with the missing-id exception.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.actionImage;
      ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.countText;
      // countText is typed TextView, so a Button or similar TextView subclass with this id also
      // binds.
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.adContainer;
      // adContainer and rewardAdContainer are two separate FrameLayouts, each found by its own id.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.rewardAdContainer;
      FrameLayout rewardAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardAdContainer == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root cast requires a ConstraintLayout or
      // throws ClassCastException.
      return new FragmentRewardBinding((ConstraintLayout) rootView, recyclerView, closeButton, actionImage, countText, adContainer, rewardAdContainer);
    }
    // Only the first missing id is reported; views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
