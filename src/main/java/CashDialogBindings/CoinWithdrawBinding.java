/*
 * Binds the coin_withdraw layout's eight children below a LinearLayout root: recharge, close and
 * withdraw controls, two coin texts, a RecyclerView, an ad container frame and a balance text.
 * Both inflate overloads inflate the layout and pass the root to bind. bind resolves the ids in
 * field order. It returns a complete binding or throws NullPointerException whose message ends
 * with the first missing id's resource name.
 */
package CashDialogBindings;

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

/** View binding of layout coin_withdraw (generated form). */
public final class CoinWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three controls are held as plain View, so only View methods such as click listeners apply
   * without a cast.
   */
  @NonNull
  public final View rechargeButton;

  @NonNull
  public final View closeButton;

  @NonNull
  public final View withdrawButton;

  /**
   * coinsText and coinsTextView are separate views under separate ids; both must exist.
   */
  @NonNull
  public final TextView coinsText;

  @NonNull
  public final TextView coinsTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView balanceText;

  private CoinWithdrawBinding(@NonNull LinearLayout rootView, @NonNull View rechargeButton, @NonNull View closeButton, @NonNull View withdrawButton, @NonNull TextView coinsText, @NonNull TextView coinsTextView, @NonNull RecyclerView recyclerView, @NonNull FrameLayout adContainer, @NonNull TextView balanceText) {
    this.rootView = rootView;
    this.rechargeButton = rechargeButton;
    this.closeButton = closeButton;
    this.withdrawButton = withdrawButton;
    this.coinsText = coinsText;
    this.coinsTextView = coinsTextView;
    this.recyclerView = recyclerView;
    this.adContainer = adContainer;
    this.balanceText = balanceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static CoinWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself rather than parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.coin_withdraw, parent, false);
    // Requires a non-null parent; the view is added before bind checks it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinWithdrawBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, so a break leaves it naming the absent view.
    missingId: {
      id = R.id.rechargeButton;
      View rechargeButton = ViewBindings.findChildViewById(rootView, id);
      if (rechargeButton == null) {
        break missingId;
      }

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

      id = R.id.coinsText;
      TextView coinsText = ViewBindings.findChildViewById(rootView, id);
      if (coinsText == null) {
        break missingId;
      }

      id = R.id.coinsTextView;
      TextView coinsTextView = ViewBindings.findChildViewById(rootView, id);
      if (coinsTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; the nine arguments follow the
      // constructor's order.
      return new CoinWithdrawBinding((LinearLayout) rootView, rechargeButton, closeButton, withdrawButton, coinsText, coinsTextView, recyclerView, adContainer, balanceText);
    }
    // Example: a layout lacking balanceText passes seven lookups and fails on the last, so the
    // message ends with balanceText's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
