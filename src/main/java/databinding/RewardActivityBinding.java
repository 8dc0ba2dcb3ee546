/*
 * Binds the reward_activity layout, a LinearLayout root with six required children: a close
 * control, an action TextView, two ad FrameLayouts, a coins TextView and a progress view. inflate
 * always inflates the layout detached and then goes through bind. bind looks the children up in
 * declaration order and either returns a fully populated binding or throws, naming the first id it
 * could not find. Callers reach the root through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** View binding of layout reward_activity (generated form). */
public final class RewardActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * closeButton and progressView are typed as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View closeButton;

  @NonNull
  public final TextView actionButton;

  /**
   * adFrame and adContainer are separate FrameLayouts with their own ids, and bind requires both
   * of them.
   */
  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView coinsText;

  @NonNull
  public final View progressView;

  private RewardActivityBinding(@NonNull LinearLayout rootView, @NonNull View closeButton, @NonNull TextView actionButton, @NonNull FrameLayout adFrame, @NonNull FrameLayout adContainer, @NonNull TextView coinsText, @NonNull View progressView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.actionButton = actionButton;
    this.adFrame = adFrame;
    this.adContainer = adContainer;
    this.coinsText = coinsText;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must place getRoot itself, for example
    // with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reward_activity, parent, false);
    // Attaching is done by hand after a detached inflate, so a true flag needs a non-null parent
    // or this line throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardActivityBinding bind(@NonNull View rootView) {
    int id;
    // If the block exits through break, id holds the id whose lookup came back null.
    missingId: {
      // Lookups run in this fixed order. If both closeButton and coinsText are missing, only
      // closeButton is reported.
      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.actionButton;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.adFrame;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.coinsText;
      TextView coinsText = ViewBindings.findChildViewById(rootView, id);
      if (coinsText == null) {
        break missingId;
      }

      id = R.id.progressView;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even after every child was
      // found.
      return new RewardActivityBinding((LinearLayout) rootView, closeButton, actionButton, adFrame, adContainer, coinsText, progressView);
    }
    // Builds the error text from the resource name of the failed id, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
