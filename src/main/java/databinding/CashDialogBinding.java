/*
 * Binds the cash_dialog layout, a LinearLayout dialog with fifteen named children: text views for
 * amounts and counts, a progress bar, image views, two click targets typed as View, and three
 * FrameLayout containers. inflate builds the tree and passes it to bind. bind resolves each child
 * by id in declaration order and constructs the holder only when all of them resolve. Every field
 * is final and set once in the private constructor, so a returned instance never has a null view,
 * and it refers to the views in the tree itself.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class CashDialogBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView glowView;

  @NonNull
  public final TextView txId;

  @NonNull
  public final TextView totalCoinText;

  @NonNull
  public final TextView remainingText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView countdownText;

  /**
   * Declared as TextView, so the element with this id must be a TextView or a subclass for binding
   * to succeed.
   */
  @NonNull
  public final TextView rewardButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout overlayContainer;

  /**
   * Typed as plain View, like layer, so any widget kind with this id is accepted.
   */
  @NonNull
  public final View confirmButton;

  @NonNull
  public final ImageView rotatingIcon;

  @NonNull
  public final View layer;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final FrameLayout layout;

  private CashDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView glowView, @NonNull TextView txId, @NonNull TextView totalCoinText, @NonNull TextView remainingText, @NonNull ProgressBar progressBar, @NonNull TextView countdownText, @NonNull TextView rewardButton, @NonNull ImageView closeButton, @NonNull FrameLayout adContainer, @NonNull FrameLayout overlayContainer, @NonNull View confirmButton, @NonNull ImageView rotatingIcon, @NonNull View layer, @NonNull TextView amountText, @NonNull FrameLayout layout) {
    this.rootView = rootView;
    this.glowView = glowView;
    this.txId = txId;
    this.totalCoinText = totalCoinText;
    this.remainingText = remainingText;
    this.progressBar = progressBar;
    this.countdownText = countdownText;
    this.rewardButton = rewardButton;
    this.closeButton = closeButton;
    this.adContainer = adContainer;
    this.overlayContainer = overlayContainer;
    this.confirmButton = confirmButton;
    this.rotatingIcon = rotatingIcon;
    this.layer = layer;
    this.amountText = amountText;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Binds with no parent: the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachToParent only controls the addView call below. That
    // call runs before bind, so if bind throws, the root has already been added to parent.
    View root = inflater.inflate(R.layout.cash_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashDialogBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the failure path below can name whichever view was not found.
    int id;
    missingId: {
      id = R.id.glowView;
      ImageView glowView = ViewBindings.findChildViewById(rootView, id);
      if (glowView == null) {
        break missingId;
      }

      id = R.id.txId;
      TextView txId = ViewBindings.findChildViewById(rootView, id);
      if (txId == null) {
        break missingId;
      }

      id = R.id.totalCoinText;
      TextView totalCoinText = ViewBindings.findChildViewById(rootView, id);
      if (totalCoinText == null) {
        break missingId;
      }

      id = R.id.remainingText;
      TextView remainingText = ViewBindings.findChildViewById(rootView, id);
      if (remainingText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // progressBar must resolve to a ProgressBar. If the element under this id has another class,
      // the generic lookup throws ClassCastException here instead of breaking out.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.rewardButton;
      TextView rewardButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.overlayContainer;
      FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.rotatingIcon;
      ImageView rotatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (rotatingIcon == null) {
        break missingId;
      }

      id = R.id.layer;
      View layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // Checked last. Example: with all fourteen earlier views present and no view for
      // R.id.layout, id stays R.id.layout and the exception names it.
      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The root cast runs only after all children resolve, and throws ClassCastException if the
      // top element is not a LinearLayout.
      return new CashDialogBinding((LinearLayout) rootView, glowView, txId, totalCoinText, remainingText, progressBar, countdownText, rewardButton, closeButton, adContainer, overlayContainer, confirmButton, rotatingIcon, layer, amountText, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Appends the missing id's resource name to the StringDecoder result and throws, so bind never
    // returns a partly filled object.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
