/*
 * Binds the cash_binding layout, a LinearLayout root with fifteen named children: frames, glow,
 * spark and circle images, a done icon, three texts, confirm and close images and an ad container.
 * Callers obtain it through inflate or bind and then address the views as public fields. bind
 * checks each id in a fixed sequence, from rootLayout to adContainer, and never builds a partial
 * binding. A missing id, or a root of another type, ends in an exception rather than a null field.
 */
package CashDialogBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * rootLayout is a child looked up by id, distinct from rootView, which is the LinearLayout
   * returned by getRoot.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView glowLayer;

  @NonNull
  public final ImageView sparkLeft;

  @NonNull
  public final ImageView sparkRight;

  @NonNull
  public final FrameLayout layer;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final ImageView circleLeft;

  @NonNull
  public final ImageView circleRight;

  @NonNull
  public final ImageView doneIcon;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final TextView counterText;

  /**
   * rewardButton is a TextView, so it exposes text methods as well as the click handling every
   * View has.
   */
  @NonNull
  public final TextView rewardButton;

  @NonNull
  public final ImageView confirmButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Private; only bind calls it, after all fifteen lookups succeed.
   */
  private Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout rootLayout, @NonNull ImageView glowLayer, @NonNull ImageView sparkLeft, @NonNull ImageView sparkRight, @NonNull FrameLayout layer, @NonNull FrameLayout layout, @NonNull ImageView circleLeft, @NonNull ImageView circleRight, @NonNull ImageView doneIcon, @NonNull TextView coinText, @NonNull TextView counterText, @NonNull TextView rewardButton, @NonNull ImageView confirmButton, @NonNull ImageView closeButton, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.glowLayer = glowLayer;
    this.sparkLeft = sparkLeft;
    this.sparkRight = sparkRight;
    this.layer = layer;
    this.layout = layout;
    this.circleLeft = circleLeft;
    this.circleRight = circleRight;
    this.doneIcon = doneIcon;
    this.coinText = coinText;
    this.counterText = counterText;
    this.rewardButton = rewardButton;
    this.confirmButton = confirmButton;
    this.closeButton = closeButton;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent before bind runs, so if bind then throws, the view stays attached.
   * Pass a non-null parent whenever attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cash_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Binding bind(@NonNull View rootView) {
    // Set before each lookup; after a break it names the view that was absent.
    int id;
    missingId: {
      // rootLayout is checked first; the remaining fourteen follow the field order.
      id = R.id.rootLayout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.glowLayer;
      ImageView glowLayer = ViewBindings.findChildViewById(rootView, id);
      if (glowLayer == null) {
        break missingId;
      }

      id = R.id.sparkLeft;
      ImageView sparkLeft = ViewBindings.findChildViewById(rootView, id);
      if (sparkLeft == null) {
        break missingId;
      }

      id = R.id.sparkRight;
      ImageView sparkRight = ViewBindings.findChildViewById(rootView, id);
      if (sparkRight == null) {
        break missingId;
      }

      id = R.id.layer;
      FrameLayout layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      // A view with this id of another class makes the assignment throw ClassCastException, not
      // the missing-id NullPointerException.
      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.circleLeft;
      ImageView circleLeft = ViewBindings.findChildViewById(rootView, id);
      if (circleLeft == null) {
        break missingId;
      }

      id = R.id.circleRight;
      ImageView circleRight = ViewBindings.findChildViewById(rootView, id);
      if (circleRight == null) {
        break missingId;
      }

      id = R.id.doneIcon;
      ImageView doneIcon = ViewBindings.findChildViewById(rootView, id);
      if (doneIcon == null) {
        break missingId;
      }

      id = R.id.coinText;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.counterText;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.rewardButton;
      TextView rewardButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      ImageView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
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

      // Argument order must match the constructor's parameter order; several arguments share a
      // type, so a swap would still compile.
      return new Binding((LinearLayout) rootView, rootLayout, glowLayer, sparkLeft, sparkRight, layer, layout, circleLeft, circleRight, doneIcon, coinText, counterText, rewardButton, confirmButton, closeButton, adContainer);
    }
    // Example: if every view up to coinText exists but counterText does not, id is
    // R.id.counterText and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
