/*
 * Holds typed references to the sixteen named views of the withdraw layout under a LinearLayout
 * root: navigation and action buttons, balance texts, a RecyclerView, ad and bubble containers,
 * and a progress area. The inflate overloads build the tree and pass it to bind. bind resolves
 * every view by id among the root's descendants, in the order the fields are declared, and either
 * returns a binding holding all sixteen or throws one exception naming the first id it could not
 * find. Several id names here also occur in other layouts; each lookup is confined to this root's
 * subtree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** View binding of layout withdraw (generated form). */
public final class WithdrawBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View backButton;

  @NonNull
  public final View helpButton;

  @NonNull
  public final View recordButton;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final FrameLayout balanceContainer;

  /**
   * Declared as ImageView while the other buttons are plain Views, so the view with the
   * withdrawButton id must be an ImageView or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView withdrawButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout animateBubbleContainer;

  @NonNull
  public final View reloadButton;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final View refreshButton;

  private WithdrawBinding(@NonNull LinearLayout rootView, @NonNull View backButton, @NonNull View helpButton, @NonNull View recordButton, @NonNull TextView coinText, @NonNull ImageView iconImage, @NonNull TextView amountText, @NonNull FrameLayout balanceContainer, @NonNull ImageView withdrawButton, @NonNull RecyclerView recyclerView, @NonNull FrameLayout adContainer, @NonNull FrameLayout animateBubbleContainer, @NonNull View reloadButton, @NonNull FrameLayout progressLayout, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull View refreshButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.helpButton = helpButton;
    this.recordButton = recordButton;
    this.coinText = coinText;
    this.iconImage = iconImage;
    this.amountText = amountText;
    this.balanceContainer = balanceContainer;
    this.withdrawButton = withdrawButton;
    this.recyclerView = recyclerView;
    this.adContainer = adContainer;
    this.animateBubbleContainer = animateBubbleContainer;
    this.reloadButton = reloadButton;
    this.progressLayout = progressLayout;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.refreshButton = refreshButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes have nothing to build LayoutParams from
    // and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the layout root is returned rather than the parent; the parent only
    // supplies LayoutParams, and addView attaches when requested.
    View root = inflater.inflate(R.layout.withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores its id before the lookup, so after a break id names the view that failed;
      // the success path returns inside the block, leaving the code after it for failures only.
      id = R.id.backButton;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.helpButton;
      View helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.recordButton;
      View recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.coinText;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.balanceContainer;
      FrameLayout balanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (balanceContainer == null) {
        break missingId;
      }

      id = R.id.withdrawButton;
      ImageView withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The adContainer id name also appears in other layouts bound in this package; the search
      // covers only this root's descendants, so it finds this layout's own container.
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.animateBubbleContainer;
      FrameLayout animateBubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (animateBubbleContainer == null) {
        break missingId;
      }

      id = R.id.reloadButton;
      View reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      View refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new WithdrawBinding((LinearLayout) rootView, backButton, helpButton, recordButton, coinText, iconImage, amountText, balanceContainer, withdrawButton, recyclerView, adContainer, animateBubbleContainer, reloadButton, progressLayout, progressBar, progressText, refreshButton);
    }
    // For a tree missing both helpButton and recyclerView, the lookup stops at helpButton, the
    // second step. getResourceName then yields a name ending in id/helpButton, and the exception
    // carries that after the StringDecoder.decode text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
