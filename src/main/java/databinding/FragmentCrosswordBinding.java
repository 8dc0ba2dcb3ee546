/*
 * Gives typed access to the fragment_crossword layout: a LinearLayout root and eleven children,
 * including two RecyclerViews, a LottieAnimationView, a CrosswordView and a FrameLayout named
 * container. inflate creates the view tree and forwards its root to bind, and bind can also be
 * called directly on a root inflated elsewhere. bind resolves the ids in field order and builds
 * the binding only when all are found. The first missing one aborts with a NullPointerException
 * whose message ends with that id's resource name. The binding keeps no state beyond these final
 * references.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.mobile.ui.crossword.CrosswordView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class FragmentCrosswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * gridRecycler and letterRecycler share a type, so if the layout swapped their ids, binding
   * would still succeed and each field would point at the other list.
   */
  @NonNull
  public final RecyclerView gridRecycler;

  @NonNull
  public final RecyclerView letterRecycler;

  @NonNull
  public final LottieAnimationView rewardView;

  @NonNull
  public final CrosswordView crosswordView;

  @NonNull
  public final TextView lifeText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final View hintView;

  @NonNull
  public final View adButton;

  @NonNull
  public final FrameLayout container;

  private FragmentCrosswordBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull RecyclerView gridRecycler, @NonNull RecyclerView letterRecycler, @NonNull LottieAnimationView rewardView, @NonNull CrosswordView crosswordView, @NonNull TextView lifeText, @NonNull TextView progressText, @NonNull TextView counterText, @NonNull View hintView, @NonNull View adButton, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.gridRecycler = gridRecycler;
    this.letterRecycler = letterRecycler;
    this.rewardView = rewardView;
    this.crosswordView = crosswordView;
    this.lifeText = lifeText;
    this.progressText = progressText;
    this.counterText = counterText;
    this.hintView = hintView;
    this.adButton = adButton;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCrosswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCrosswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from the parent's layout params.
    // The root is attached only by the addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_crossword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCrosswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.gridRecycler;
      RecyclerView gridRecycler = ViewBindings.findChildViewById(rootView, id);
      if (gridRecycler == null) {
        break missingId;
      }

      id = R.id.letterRecycler;
      RecyclerView letterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (letterRecycler == null) {
        break missingId;
      }

      id = R.id.rewardView;
      // Typed locals cast the found view, so the layout must declare a LottieAnimationView or
      // subclass here. Another class throws ClassCastException before the null check.
      LottieAnimationView rewardView = ViewBindings.findChildViewById(rootView, id);
      if (rewardView == null) {
        break missingId;
      }

      id = R.id.crosswordView;
      // The same rule holds for CrosswordView: a plain View under this id would fail the cast.
      CrosswordView crosswordView = ViewBindings.findChildViewById(rootView, id);
      if (crosswordView == null) {
        break missingId;
      }

      id = R.id.lifeText;
      TextView lifeText = ViewBindings.findChildViewById(rootView, id);
      if (lifeText == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.counterText;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.hintView;
      // hintView and adButton are plain Views, so any widget class passes for them and only their
      // presence is checked.
      View hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.adButton;
      View adButton = ViewBindings.findChildViewById(rootView, id);
      if (adButton == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new FragmentCrosswordBinding((LinearLayout) rootView, titleText, gridRecycler, letterRecycler, rewardView, crosswordView, lifeText, progressText, counterText, hintView, adButton, container);
    }
    // Example: if hintView and container are both missing, the break at hintView fires first and
    // the message names hintView, never container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
