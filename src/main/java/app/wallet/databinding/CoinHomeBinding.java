/*
 * Binds the coin_home layout to typed fields. inflate builds the view tree from R.layout.coin_home
 * and passes its root to bind. bind looks up sixteen child views by id and hands them, with the
 * root cast to LinearLayout, to the private constructor. Callers reach the widgets through the
 * public final fields and the layout through getRoot. If a required id has no matching child, bind
 * stops at the first missing one and throws a NullPointerException whose message ends with that
 * id's resource name. A layout edit that drops or renames one of these views therefore fails as
 * soon as the layout is bound.
 */
package app.wallet.databinding;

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

/** View binding of layout coin_home (generated form). */
public final class CoinHomeBinding implements ViewBinding {
  /**
   * The cast in bind makes this the layout's top element, so coin_home must keep a LinearLayout
   * root or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any widget type may carry this id without breaking the binding.
   */
  @NonNull
  public final View backButton;

  @NonNull
  public final View infoButton;

  @NonNull
  public final View recordButton;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final RecyclerView coinList;

  @NonNull
  public final ImageView withdrawButton;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final FrameLayout statusLayout;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final View progressButton;

  /**
   * CoinHomeAdShowListener passes this frame to show2 as the place where a loaded ad is displayed.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView tvCoinCount;

  /**
   * Private, so instances come only through bind, which has already checked that every field is
   * non-null.
   */
  private CoinHomeBinding(@NonNull LinearLayout rootView, @NonNull View backButton, @NonNull View infoButton, @NonNull View recordButton, @NonNull TextView balanceText, @NonNull RecyclerView coinList, @NonNull ImageView withdrawButton, @NonNull ImageView statusImage, @NonNull TextView statusText, @NonNull FrameLayout statusLayout, @NonNull FrameLayout progressContainer, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull View progressButton, @NonNull FrameLayout adContainer, @NonNull FrameLayout container, @NonNull TextView tvCoinCount) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.infoButton = infoButton;
    this.recordButton = recordButton;
    this.balanceText = balanceText;
    this.coinList = coinList;
    this.withdrawButton = withdrawButton;
    this.statusImage = statusImage;
    this.statusText = statusText;
    this.statusLayout = statusLayout;
    this.progressContainer = progressContainer;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.progressButton = progressButton;
    this.adContainer = adContainer;
    this.container = container;
    this.tvCoinCount = tvCoinCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout params written on the root element are not resolved
   * against any container.
   */
  @NonNull
  public static CoinHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params for the new root whether or not it is attached. Attaching is
   * done by hand below instead of by the inflater.
   */
  @NonNull
  public static CoinHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than parent, and bind needs the root.
    View root = inflater.inflate(R.layout.coin_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinHomeBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that the error path after it knows which lookup
    // failed.
    int id;
    // Each failed lookup breaks out of this block to the throw below. The block itself can only
    // end in the return, so falling through means an id was missing.
    missingId: {
      id = R.id.backButton;
      // findChildViewById searches the views below rootView, not rootView itself.
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.infoButton;
      View infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.recordButton;
      View recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.coinList;
      RecyclerView coinList = ViewBindings.findChildViewById(rootView, id);
      if (coinList == null) {
        break missingId;
      }

      id = R.id.withdrawButton;
      ImageView withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.statusImage;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      FrameLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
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

      id = R.id.progressButton;
      View progressButton = ViewBindings.findChildViewById(rootView, id);
      if (progressButton == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tvCoinCount;
      TextView tvCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinCount == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view. The order of the arguments must match
      // the constructor's parameters.
      return new CoinHomeBinding((LinearLayout) rootView, backButton, infoButton, recordButton, balanceText, coinList, withdrawButton, statusImage, statusText, statusLayout, progressContainer, progressBar, progressText, progressButton, adContainer, container, tvCoinCount);
    }
    // getResourceName gives the full package:type/entry name, for example package:id/backButton,
    // which makes the missing view easy to find.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a decoded prefix followed by the resource name of the missing id.
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
