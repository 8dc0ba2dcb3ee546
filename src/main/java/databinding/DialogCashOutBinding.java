/*
 * Gives typed access to the dialog_cash_out layout: a LinearLayout root and eleven child views,
 * among them a ProgressBar, several TextViews, two FrameLayouts and a view of class
 * Eeee8eeE371.RippleLoadingView. inflate turns the layout into views and passes the root to bind,
 * which looks each child up by id in field order. bind calls the private constructor only when
 * every lookup succeeds, so a binding never holds a null view. Otherwise it throws a
 * NullPointerException whose message ends with the missing id's resource name.
 */
package databinding;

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

/** View binding of layout dialog_cash_out (generated form). */
public final class DialogCashOutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View closeButton;

  @NonNull
  public final View withdrawButton;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView targetText;

  @NonNull
  public final View hideView;

  @NonNull
  public final TextView targetSuffix;

  @NonNull
  public final TextView hourLabel;

  @NonNull
  public final Eeee8eeE371.RippleLoadingView loadingView;

  @NonNull
  public final FrameLayout adContainer;

  private DialogCashOutBinding(@NonNull LinearLayout rootView, @NonNull View closeButton, @NonNull View withdrawButton, @NonNull FrameLayout contentLayout, @NonNull TextView progressText, @NonNull ProgressBar progressBar, @NonNull TextView targetText, @NonNull View hideView, @NonNull TextView targetSuffix, @NonNull TextView hourLabel, @NonNull Eeee8eeE371.RippleLoadingView loadingView, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.withdrawButton = withdrawButton;
    this.contentLayout = contentLayout;
    this.progressText = progressText;
    this.progressBar = progressBar;
    this.targetText = targetText;
    this.hideView = hideView;
    this.targetSuffix = targetSuffix;
    this.hourLabel = hourLabel;
    this.loadingView = loadingView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCashOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached shortcut: with no parent, the root keeps no parent-derived layout params and is
    // added to nothing, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCashOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. The explicit addView below does
    // that instead, and it fails on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_cash_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCashOutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id it was searching for,
    // so the code after the block always knows which view is missing. The return at the end of the
    // block runs only when all eleven views exist.
    missingId: {
      id = R.id.closeButton;
      // findChildViewById gives null when no view under rootView has this id. Assigning to a typed
      // local casts the result, so a view of the wrong class throws ClassCastException here
      // instead of reaching the null check.
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.withdrawButton;
      View withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.targetText;
      TextView targetText = ViewBindings.findChildViewById(rootView, id);
      if (targetText == null) {
        break missingId;
      }

      id = R.id.hideView;
      View hideView = ViewBindings.findChildViewById(rootView, id);
      if (hideView == null) {
        break missingId;
      }

      id = R.id.targetSuffix;
      TextView targetSuffix = ViewBindings.findChildViewById(rootView, id);
      if (targetSuffix == null) {
        break missingId;
      }

      id = R.id.hourLabel;
      TextView hourLabel = ViewBindings.findChildViewById(rootView, id);
      if (hourLabel == null) {
        break missingId;
      }

      id = R.id.loadingView;
      Eeee8eeE371.RippleLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, otherwise this cast throws ClassCastException even
      // after all lookups succeeded.
      return new DialogCashOutBinding((LinearLayout) rootView, closeButton, withdrawButton, contentLayout, progressText, progressBar, targetText, hideView, targetSuffix, hourLabel, loadingView, adContainer);
    }
    // getResourceName turns the numeric id back into its package:id/entry name. Example: with both
    // progressText and targetText absent, the break at progressText fires first, so only
    // progressText is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
