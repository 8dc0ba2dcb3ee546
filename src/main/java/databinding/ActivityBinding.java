/*
 * Wraps the activity layout: a LinearLayout root and thirteen named children, among them two
 * RecyclerViews, a FrameLayout ad slot, a CoinCountView and several TextViews and plain Views.
 * inflate turns the layout into views and hands the root to bind. bind resolves the children one
 * by one in declaration order, and either builds the binding or throws at the first gap. Only the
 * private constructor sets the fields, and the root itself is private, reachable through getRoot.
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

/** View binding of layout activity (generated form). */
public final class ActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View ruleButton;

  @NonNull
  public final View recordButton;

  @NonNull
  public final View watchAdButton;

  @NonNull
  public final View closeButton;

  @NonNull
  public final RecyclerView walletList;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * A custom view from the wallet withdraw package, referenced by its full name because it is not
   * imported.
   */
  @NonNull
  public final app.wallet.withdraw.CoinCountView countView;

  @NonNull
  public final TextView coinCountText;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final View withdrawButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView cashText;

  /**
   * Takes the views in the same order bind finds them, and stores each argument as is.
   */
  private ActivityBinding(@NonNull LinearLayout rootView, @NonNull View ruleButton, @NonNull View recordButton, @NonNull View watchAdButton, @NonNull View closeButton, @NonNull RecyclerView walletList, @NonNull FrameLayout adContainer, @NonNull app.wallet.withdraw.CoinCountView countView, @NonNull TextView coinCountText, @NonNull TextView percentText, @NonNull View withdrawButton, @NonNull RecyclerView recyclerView, @NonNull TextView balanceText, @NonNull TextView cashText) {
    this.rootView = rootView;
    this.ruleButton = ruleButton;
    this.recordButton = recordButton;
    this.watchAdButton = watchAdButton;
    this.closeButton = closeButton;
    this.walletList = walletList;
    this.adContainer = adContainer;
    this.countView = countView;
    this.coinCountText = coinCountText;
    this.percentText = percentText;
    this.withdrawButton = withdrawButton;
    this.recyclerView = recyclerView;
    this.balanceText = balanceText;
    this.cashText = cashText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so the inflater does not add the root; the explicit add
    // below does that, and it throws if parent is null.
    View root = inflater.inflate(R.layout.activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when a lookup comes back null the break leaves it
    // naming that view.
    int id;
    // Labelled block: breaking out of it is the only way to reach the throw below.
    missingId: {
      id = R.id.ruleButton;
      // No type argument is given, so the target type is inferred from the variable, and a
      // mismatch fails with ClassCastException.
      View ruleButton = ViewBindings.findChildViewById(rootView, id);
      if (ruleButton == null) {
        break missingId;
      }

      id = R.id.recordButton;
      View recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.watchAdButton;
      View watchAdButton = ViewBindings.findChildViewById(rootView, id);
      if (watchAdButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.walletList;
      // walletList and recyclerView are two separate lists with distinct ids.
      RecyclerView walletList = ViewBindings.findChildViewById(rootView, id);
      if (walletList == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.countView;
      app.wallet.withdraw.CoinCountView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.coinCountText;
      TextView coinCountText = ViewBindings.findChildViewById(rootView, id);
      if (coinCountText == null) {
        break missingId;
      }

      id = R.id.percentText;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.withdrawButton;
      View withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.cashText;
      TextView cashText = ViewBindings.findChildViewById(rootView, id);
      if (cashText == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; anything else throws
      // ClassCastException.
      return new ActivityBinding((LinearLayout) rootView, ruleButton, recordButton, watchAdButton, closeButton, walletList, adContainer, countView, coinCountText, percentText, withdrawButton, recyclerView, balanceText, cashText);
    }
    // For example, with percentText absent the walk breaks there, the four later ids are never
    // looked up, and the message names percentText.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the decoded text plus the resource name.
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
