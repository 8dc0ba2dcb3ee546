/*
 * Binds the reward_overlay_dialog layout. The root is a FrameLayout with seven required
 * descendants: a nested rootLayout FrameLayout, an overlay View, a LinearLayout named layer,
 * amount and total TextViews, a close View and an adCard FrameLayout. Both inflate overloads
 * inflate the layout detached and call bind. bind looks up the seven ids in order and builds the
 * binding only when all of them are present, otherwise it throws with the missing id's name.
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

public final class RewardOverlayDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A separate FrameLayout found by the id rootLayout. It is not the object returned by getRoot,
   * so changes to one do not reach the other.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final View overlayView;

  @NonNull
  public final LinearLayout layer;

  @NonNull
  public final TextView amountText;

  /**
   * Declared as a TextView even though the name suggests a button; the type bind checks is
   * TextView.
   */
  @NonNull
  public final TextView totalButton;

  @NonNull
  public final View closeButton;

  @NonNull
  public final FrameLayout adCard;

  private RewardOverlayDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout, @NonNull View overlayView, @NonNull LinearLayout layer, @NonNull TextView amountText, @NonNull TextView totalButton, @NonNull View closeButton, @NonNull FrameLayout adCard) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.overlayView = overlayView;
    this.layer = layer;
    this.amountText = amountText;
    this.totalButton = totalButton;
    this.closeButton = closeButton;
    this.adCard = adCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardOverlayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the caller must attach getRoot, for instance as a
    // dialog's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardOverlayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the root detached here; the next lines attach it
    // only on request, and a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.reward_overlay_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardOverlayDialogBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup returns null, control leaves this block with id still set to that lookup's id.
    missingId: {
      id = R.id.rootLayout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.overlayView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.layer;
      LinearLayout layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.totalButton;
      TextView totalButton = ViewBindings.findChildViewById(rootView, id);
      if (totalButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.adCard;
      FrameLayout adCard = ViewBindings.findChildViewById(rootView, id);
      if (adCard == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException after all the
      // lookups have already run.
      return new RewardOverlayDialogBinding((FrameLayout) rootView, rootLayout, overlayView, layer, amountText, totalButton, closeButton, adCard);
    }
    // Resolves the failed id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
