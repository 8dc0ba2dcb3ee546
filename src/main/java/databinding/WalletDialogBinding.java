/*
 * Binds the wallet_dialog layout. The root is a LinearLayout with thirteen required descendants,
 * among them an ad FrameLayout, several clickable Views, a tip FrameLayout, a ProgressBar, text
 * fields and a RecyclerView. Both inflate overloads inflate the layout detached and funnel into
 * bind. bind searches the ids in declaration order and constructs the binding only when every one
 * is found, so all public fields are non-null on a returned instance. Any gap throws an exception
 * naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** View binding of layout wallet_dialog (generated form). */
public final class WalletDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * closeButton, rewardButton, historyButton, coinButton, withdrawButton and hintView are typed as
   * plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View closeButton;

  @NonNull
  public final View rewardButton;

  @NonNull
  public final View historyButton;

  @NonNull
  public final FrameLayout tipLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView dayCountText;

  @NonNull
  public final View coinButton;

  @NonNull
  public final TextView rateText;

  /**
   * bind only checks that a RecyclerView exists under this id; it sets no adapter or layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View withdrawButton;

  @NonNull
  public final View hintView;

  @NonNull
  public final TextView valueText;

  /**
   * Private and reached only from bind, after all thirteen children have been found.
   */
  private WalletDialogBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull View closeButton, @NonNull View rewardButton, @NonNull View historyButton, @NonNull FrameLayout tipLayout, @NonNull ProgressBar progressBar, @NonNull TextView dayCountText, @NonNull View coinButton, @NonNull TextView rateText, @NonNull RecyclerView recyclerView, @NonNull View withdrawButton, @NonNull View hintView, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.closeButton = closeButton;
    this.rewardButton = rewardButton;
    this.historyButton = historyButton;
    this.tipLayout = tipLayout;
    this.progressBar = progressBar;
    this.dayCountText = dayCountText;
    this.coinButton = coinButton;
    this.rateText = rateText;
    this.recyclerView = recyclerView;
    this.withdrawButton = withdrawButton;
    this.hintView = hintView;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the caller must attach the root, for example as a
    // dialog's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the root can take layout params from the parent without
    // being attached; attaching happens just below.
    View root = inflater.inflate(R.layout.wallet_dialog, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id at the first id that was not
    // found.
    missingId: {
      // The order of these lookups sets which id is reported when several are missing. For
      // example, if both adContainer and valueText are absent, only adContainer is named.
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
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

      id = R.id.historyButton;
      View historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.tipLayout;
      FrameLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.dayCountText;
      TextView dayCountText = ViewBindings.findChildViewById(rootView, id);
      if (dayCountText == null) {
        break missingId;
      }

      id = R.id.coinButton;
      View coinButton = ViewBindings.findChildViewById(rootView, id);
      if (coinButton == null) {
        break missingId;
      }

      id = R.id.rateText;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      // The assignment casts the found view to RecyclerView, so a view of another class with this
      // id throws ClassCastException rather than returning null.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.withdrawButton;
      View withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.hintView;
      View hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, even after every
      // lookup has succeeded.
      return new WalletDialogBinding((LinearLayout) rootView, adContainer, closeButton, rewardButton, historyButton, tipLayout, progressBar, dayCountText, coinButton, rateText, recyclerView, withdrawButton, hintView, valueText);
    }
    // Ids such as closeButton, adContainer and progressBar also occur in other layouts, and R.id
    // values are shared, so the name in the message identifies the id but not which layout was
    // passed in.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text is the decoded prefix followed by the missing resource name.
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
