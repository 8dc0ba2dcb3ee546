/*
 * Gives typed access to the ten named views of the reward_countdown layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree and pass it to bind. bind looks each
 * view up by id among the root's descendants, keeps the references in final fields, and fails with
 * a single exception naming the first id it cannot find. bind can also wrap a tree inflated
 * elsewhere, provided its root is a LinearLayout holding all ten ids.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** View binding of layout reward_countdown (generated form). */
public final class RewardCountdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View closeButton;

  @NonNull
  public final View withdrawButton;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView completeText;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView resetHint;

  /**
   * Declared as app.wallet.withdraw.BannerAdLayout, so the view carrying the adContainer id must
   * be of that class or a subclass. Any other view class makes bind throw ClassCastException at
   * the lookup instead of reporting a missing id.
   */
  @NonNull
  public final app.wallet.withdraw.BannerAdLayout adContainer;

  @NonNull
  public final FrameLayout rootLayout;

  private RewardCountdownBinding(@NonNull LinearLayout rootView, @NonNull View closeButton, @NonNull View withdrawButton, @NonNull TextView countText, @NonNull ProgressBar progressBar, @NonNull TextView completeText, @NonNull FrameLayout progressContainer, @NonNull TextView totalText, @NonNull TextView resetHint, @NonNull app.wallet.withdraw.BannerAdLayout adContainer, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.withdrawButton = withdrawButton;
    this.countText = countText;
    this.progressBar = progressBar;
    this.completeText = completeText;
    this.progressContainer = progressContainer;
    this.totalText = totalText;
    this.resetHint = resetHint;
    this.adContainer = adContainer;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to build LayoutParams from and
    // are dropped; use the three-argument form when the target parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here: the parent only lets LayoutInflater build fitting LayoutParams,
    // and addView below does the attaching. Inflating with attach true would return the parent
    // rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.reward_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardCountdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores its id before looking it up, so a break leaves id naming the failed view;
      // the lookup order decides which id is reported when several are missing.
      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.withdrawButton;
      View withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.completeText;
      TextView completeText = ViewBindings.findChildViewById(rootView, id);
      if (completeText == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.totalText;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.resetHint;
      TextView resetHint = ViewBindings.findChildViewById(rootView, id);
      if (resetHint == null) {
        break missingId;
      }

      id = R.id.adContainer;
      app.wallet.withdraw.BannerAdLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      return new RewardCountdownBinding((LinearLayout) rootView, closeButton, withdrawButton, countText, progressBar, completeText, progressContainer, totalText, resetHint, adContainer, rootLayout);
    }
    // Only reached through a break, as the success path returns inside the block. getResourceName
    // turns the int into its package:type/entry form, so a tree without countText yields a message
    // ending in id/countText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
