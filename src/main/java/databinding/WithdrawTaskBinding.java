/*
 * Holds typed references to the views of the withdraw_task layout, so a screen can reach them
 * without its own lookups. The inflate methods build the view tree and pass its root to bind. Bind
 * looks each child up by id and hands them all to the private constructor. A binding therefore
 * exists only when every listed view was found, and its references never change afterwards. When a
 * child is missing, bind throws instead of returning a half-filled binding, and the exception
 * names the absent id.
 */
package databinding;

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

/** View binding of layout withdraw_task (generated form). */
public final class WithdrawTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ImageView claimButton;

  /**
   * Typed as plain View, like the other buttons declared that way here, so callers get only View
   * methods on it and the layout may use any view class for this id.
   */
  @NonNull
  public final View rulesButton;

  @NonNull
  public final View signInButton;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView taskProgressText;

  @NonNull
  public final TextView rewardHintText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View fadeView;

  @NonNull
  public final View translateView;

  @NonNull
  public final View watchAdButton;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final ImageView button;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Called only from bind, after every lookup has succeeded, so none of the stored references is
   * null.
   */
  private WithdrawTaskBinding(@NonNull LinearLayout rootView, @NonNull ImageView shareButton, @NonNull ImageView claimButton, @NonNull View rulesButton, @NonNull View signInButton, @NonNull TextView balanceText, @NonNull ProgressBar progressBar, @NonNull TextView taskProgressText, @NonNull TextView rewardHintText, @NonNull RecyclerView recyclerView, @NonNull View fadeView, @NonNull View translateView, @NonNull View watchAdButton, @NonNull View statusView, @NonNull TextView countView, @NonNull ImageView button, @NonNull FrameLayout container, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.shareButton = shareButton;
    this.claimButton = claimButton;
    this.rulesButton = rulesButton;
    this.signInButton = signInButton;
    this.balanceText = balanceText;
    this.progressBar = progressBar;
    this.taskProgressText = taskProgressText;
    this.rewardHintText = rewardHintText;
    this.recyclerView = recyclerView;
    this.fadeView = fadeView;
    this.translateView = translateView;
    this.watchAdButton = watchAdButton;
    this.statusView = statusView;
    this.countView = countView;
    this.button = button;
    this.container = container;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams for that parent without
    // attaching. Attaching, when asked, happens next through addView, so the binding's root is
    // always the inflated view and never the parent.
    View root = inflater.inflate(R.layout.withdraw_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawTaskBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first view, in the order below,
    // that could not be found.
    int id;
    // Every lookup leaves this block on its first null, and only when all seventeen children are
    // found does the return inside it run.
    missingId: {
      id = R.id.shareButton;
      // ViewBindings.findChildViewById searches the root's descendants but not the root itself.
      // Its result is cast to the variable's type, so a view of another class under this id fails
      // with ClassCastException rather than a null.
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.claimButton;
      ImageView claimButton = ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
        break missingId;
      }

      id = R.id.rulesButton;
      View rulesButton = ViewBindings.findChildViewById(rootView, id);
      if (rulesButton == null) {
        break missingId;
      }

      id = R.id.signInButton;
      View signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.taskProgressText;
      TextView taskProgressText = ViewBindings.findChildViewById(rootView, id);
      if (taskProgressText == null) {
        break missingId;
      }

      id = R.id.rewardHintText;
      TextView rewardHintText = ViewBindings.findChildViewById(rootView, id);
      if (rewardHintText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.fadeView;
      View fadeView = ViewBindings.findChildViewById(rootView, id);
      if (fadeView == null) {
        break missingId;
      }

      id = R.id.translateView;
      View translateView = ViewBindings.findChildViewById(rootView, id);
      if (translateView == null) {
        break missingId;
      }

      id = R.id.watchAdButton;
      View watchAdButton = ViewBindings.findChildViewById(rootView, id);
      if (watchAdButton == null) {
        break missingId;
      }

      id = R.id.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.countView;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.button;
      ImageView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The cast means bind accepts only a LinearLayout root; any other root fails here, after all
      // children were found.
      return new WithdrawTaskBinding((LinearLayout) rootView, shareButton, claimButton, rulesButton, signInButton, balanceText, progressBar, taskProgressText, rewardHintText, recyclerView, fadeView, translateView, watchAdButton, statusView, countView, button, container, adContainer);
    }
    // Reached only through a break; getResourceName turns the id into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with that resource name, so the missing view can be read straight from the
    // stack trace.
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
