/*
 * Binds the binding_factory layout, a ConstraintLayout screen with a HeaderView toolbar, a
 * RecyclerView, an AdapterViewFlipper, several image buttons, text views and two FrameLayout
 * containers. Either inflate entry point produces a view tree, detached or attached by addView,
 * and passes it to bind. bind looks up fourteen children by id, one after another, and stops at
 * the first that is absent. The resulting object holds only references to those views and keeps no
 * other state, so binding one tree twice yields two holders for the same views.
 */
package databinding;

import com.mob.ui.solnerel.HeaderView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** View binding of layout binding_factory (generated form). */
public final class BindingFactory implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns it typed as ConstraintLayout
   * rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderView toolbar;

  @NonNull
  public final View historyButton;

  @NonNull
  public final View helpButton;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView claimButton;

  @NonNull
  public final ImageView withdrawButton;

  @NonNull
  public final View coinView;

  @NonNull
  public final View hintView;

  /**
   * layout and rootLayout are both FrameLayout children found by id. rootLayout is not the layout
   * root; the root is rootView.
   */
  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final AdapterViewFlipper viewFlipper;

  @NonNull
  public final ImageView rewardButton;

  @NonNull
  public final FrameLayout rootLayout;

  private BindingFactory(@NonNull ConstraintLayout rootView, @NonNull HeaderView toolbar, @NonNull View historyButton, @NonNull View helpButton, @NonNull TextView coinText, @NonNull RecyclerView recyclerView, @NonNull ImageView claimButton, @NonNull ImageView withdrawButton, @NonNull View coinView, @NonNull View hintView, @NonNull FrameLayout layout, @NonNull TextView countText, @NonNull AdapterViewFlipper viewFlipper, @NonNull ImageView rewardButton, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.historyButton = historyButton;
    this.helpButton = helpButton;
    this.coinText = coinText;
    this.recyclerView = recyclerView;
    this.claimButton = claimButton;
    this.withdrawButton = withdrawButton;
    this.coinView = coinView;
    this.hintView = hintView;
    this.layout = layout;
    this.countText = countText;
    this.viewFlipper = viewFlipper;
    this.rewardButton = rewardButton;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindingFactory inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent, so the root gets no layout params
    // from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindingFactory inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater never attaches. When attachToParent is true, addView just below
    // adds the root to parent before binding.
    View root = inflater.inflate(R.layout.binding_factory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindingFactory bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that failed.
    int id;
    missingId: {
      id = R.id.toolbar;
      // findChildViewById searches the root's children and their subtrees. A missing id yields
      // null and the break, while a result of the wrong class fails with ClassCastException at
      // this assignment.
      HeaderView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.historyButton;
      View historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.helpButton;
      View helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.coinText;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.claimButton;
      ImageView claimButton = ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
        break missingId;
      }

      id = R.id.withdrawButton;
      ImageView withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.coinView;
      View coinView = ViewBindings.findChildViewById(rootView, id);
      if (coinView == null) {
        break missingId;
      }

      id = R.id.hintView;
      View hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      AdapterViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      id = R.id.rewardButton;
      ImageView rewardButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardButton == null) {
        break missingId;
      }

      // Looked up last, so a missing rootLayout is reported only when all thirteen earlier views
      // were found. Example: with recyclerView absent, the method stops at the fifth lookup and
      // never reaches this one.
      id = R.id.rootLayout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is not a
      // ConstraintLayout. That check happens only after every child was found.
      return new BindingFactory((ConstraintLayout) rootView, toolbar, historyButton, helpButton, coinText, recyclerView, claimButton, withdrawButton, coinView, hintView, layout, countText, viewFlipper, rewardButton, rootLayout);
    }
    // getResourceName turns the numeric id into its resource name for the message. A missing view
    // therefore surfaces as a NullPointerException here, never as a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
