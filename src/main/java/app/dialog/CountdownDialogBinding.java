/*
 * Binds the countdown_overlay_dialog layout to typed fields. inflate builds the views without
 * attaching them, and may then add them to a parent. bind then resolves each required child by id.
 * The result is either a binding whose four child fields are all non-null, or an exception naming
 * the first id that could not be found.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ads.overlay.AmountTextView;
import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class CountdownDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind requires it to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FrameLayout scaleLayer;

  @NonNull
  public final AmountTextView countdownText;

  @NonNull
  public final View closeButton;

  private CountdownDialogBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout content, @NonNull FrameLayout scaleLayer, @NonNull AmountTextView countdownText, @NonNull View closeButton) {
    this.rootView = rootView;
    this.content = content;
    this.scaleLayer = scaleLayer;
    this.countdownText = countdownText;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountdownDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountdownDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which bind
    // needs; passing parent still lets the root's layout params be resolved against it.
    View root = inflater.inflate(R.layout.countdown_overlay_dialog, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountdownDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first missing view.
    // Lookups run in the order content, scaleLayer, countdownText, closeButton.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.scaleLayer;
      FrameLayout scaleLayer = ViewBindings.findChildViewById(rootView, id);
      if (scaleLayer == null) {
        break missingId;
      }

      id = R.id.countdownText;
      AmountTextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Reached only when all four children were found; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new CountdownDialogBinding((FrameLayout) rootView, content, scaleLayer, countdownText, closeButton);
    }
    // getResourceName turns the numeric id into its package:type/name form, which ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
