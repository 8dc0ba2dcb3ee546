/*
 * Holds the eight named children of the activity_reward layout plus its LinearLayout root. inflate
 * creates the view tree and passes it to bind. bind checks the children in declaration order, from
 * adContainer to amountText, and builds the binding only when none is absent. The root stays
 * private and is exposed through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** View binding of layout activity_reward (generated form). */
public final class ActivityRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * withdrawButton, closeButton, rewardButton and noCashView are typed View, so only View methods
   * apply without a cast.
   */
  @NonNull
  public final View withdrawButton;

  @NonNull
  public final View closeButton;

  @NonNull
  public final View rewardButton;

  @NonNull
  public final TextView coinCountText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View noCashView;

  @NonNull
  public final TextView amountText;

  /**
   * Private: only bind creates instances, and only after every lookup succeeded.
   */
  private ActivityRewardBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull View withdrawButton, @NonNull View closeButton, @NonNull View rewardButton, @NonNull TextView coinCountText, @NonNull RecyclerView recyclerView, @NonNull View noCashView, @NonNull TextView amountText) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.withdrawButton = withdrawButton;
    this.closeButton = closeButton;
    this.rewardButton = rewardButton;
    this.coinCountText = coinCountText;
    this.recyclerView = recyclerView;
    this.noCashView = noCashView;
    this.amountText = amountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params during inflation; attachment is done by
    // the explicit add below.
    View root = inflater.inflate(R.layout.activity_reward, parent, false);
    // Requires a non-null parent; with a null one this add throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup, so after a break it is the one that came back null.
    int id;
    missingId: {
      id = R.id.adContainer;
      // Looks only below the root; a matching id on the root itself is not found.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.withdrawButton;
      View withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.rewardButton;
      View rewardButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardButton == null) {
        break missingId;
      }

      id = R.id.coinCountText;
      TextView coinCountText = ViewBindings.findChildViewById(rootView, id);
      if (coinCountText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.noCashView;
      View noCashView = ViewBindings.findChildViewById(rootView, id);
      if (noCashView == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityRewardBinding((LinearLayout) rootView, adContainer, withdrawButton, closeButton, rewardButton, coinCountText, recyclerView, noCashView, amountText);
    }
    // For example, a layout lacking rewardButton stops at the fourth lookup, and the message names
    // rewardButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
