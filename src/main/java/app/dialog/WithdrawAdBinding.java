/*
 * Binds the withdraw_ad layout to typed fields for its six required children under a FrameLayout
 * root. inflate creates the views and passes the root to bind. bind looks each child up by id in a
 * fixed order and either returns a complete binding or throws with the first missing id's resource
 * name. Every field is final and set once by the private constructor.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ads.overlay.AmountTextView;
import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class WithdrawAdBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; bind requires it to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found among the root's descendants by id, so it is a separate view from the object getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final View fadeView;

  @NonNull
  public final FrameLayout scaleLayer;

  @NonNull
  public final AmountTextView amountText;

  /**
   * A plain TextView, while amountText must be an AmountTextView; a view of the wrong class under
   * either id throws ClassCastException inside bind.
   */
  @NonNull
  public final TextView countdownText;

  @NonNull
  public final View continueButton;

  private WithdrawAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout, @NonNull View fadeView, @NonNull FrameLayout scaleLayer, @NonNull AmountTextView amountText, @NonNull TextView countdownText, @NonNull View continueButton) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.fadeView = fadeView;
    this.scaleLayer = scaleLayer;
    this.amountText = amountText;
    this.countdownText = countdownText;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root instead of parent; attaching, if asked for,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.withdraw_ad, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawAdBinding bind(@NonNull View rootView) {
    int id;
    // Order is rootLayout, fadeView, scaleLayer, amountText, countdownText, continueButton. For
    // example, a layout missing both amountText and continueButton fails naming amountText.
    missingId: {
      id = R.id.rootLayout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.fadeView;
      View fadeView = ViewBindings.findChildViewById(rootView, id);
      if (fadeView == null) {
        break missingId;
      }

      id = R.id.scaleLayer;
      FrameLayout scaleLayer = ViewBindings.findChildViewById(rootView, id);
      if (scaleLayer == null) {
        break missingId;
      }

      id = R.id.amountText;
      AmountTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.continueButton;
      View continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root cast throws ClassCastException for a
      // non-FrameLayout root.
      return new WithdrawAdBinding((FrameLayout) rootView, rootLayout, fadeView, scaleLayer, amountText, countdownText, continueButton);
    }
    // id still holds the value whose lookup returned null when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
