/*
 * Binds the check_in layout, whose root is a FrameLayout, to eleven child views: a scroll frame, a
 * close button, a RecyclerView, a ProgressBar, an AdapterViewFlipper and six TextViews (sign days,
 * count, reward, amount, watch-ad and update). Only bind creates instances, and both inflate
 * overloads end in it. Lookups follow field order and stop at the first id not found, which is
 * then named in a NullPointerException.
 */
package CashDialogBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class CheckInBinding implements ViewBinding {
  /**
   * Unlike the other fields this one is private; callers reach the root through getRoot, typed as
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed FrameLayout, so the view with id scrollView must be a FrameLayout or a subclass of it.
   */
  @NonNull
  public final FrameLayout scrollView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView signDaysText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * watchAdButton and updateButton are typed TextView, so only TextView methods are available on
   * them without a cast.
   */
  @NonNull
  public final TextView watchAdButton;

  @NonNull
  public final TextView updateButton;

  @NonNull
  public final AdapterViewFlipper flipper;

  private CheckInBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout scrollView, @NonNull ImageView closeButton, @NonNull RecyclerView recyclerView, @NonNull TextView signDaysText, @NonNull TextView countText, @NonNull TextView rewardText, @NonNull TextView amountText, @NonNull ProgressBar progressBar, @NonNull TextView watchAdButton, @NonNull TextView updateButton, @NonNull AdapterViewFlipper flipper) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.signDaysText = signDaysText;
    this.countText = countText;
    this.rewardText = rewardText;
    this.amountText = amountText;
    this.progressBar = progressBar;
    this.watchAdButton = watchAdButton;
    this.updateButton = updateButton;
    this.flipper = flipper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When asked, the root is attached to parent before bind validates it; parent must be non-null
   * in that case.
   */
  @NonNull
  public static CheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckInBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the block knows which one failed.
    int id;
    missingId: {
      id = R.id.scrollView;
      FrameLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.signDaysText;
      TextView signDaysText = ViewBindings.findChildViewById(rootView, id);
      if (signDaysText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.rewardText;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // Eighth lookup; reaching it means the seven views before it were found.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.watchAdButton;
      TextView watchAdButton = ViewBindings.findChildViewById(rootView, id);
      if (watchAdButton == null) {
        break missingId;
      }

      id = R.id.updateButton;
      TextView updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.flipper;
      AdapterViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      // Builds the binding only after all eleven lookups succeed; the root must be a FrameLayout
      // for this cast.
      return new CheckInBinding((FrameLayout) rootView, scrollView, closeButton, recyclerView, signDaysText, countText, rewardText, amountText, progressBar, watchAdButton, updateButton, flipper);
    }
    // Example: a layout without flipper passes ten lookups and leaves id at R.id.flipper, so the
    // message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
