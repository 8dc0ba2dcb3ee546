/*
 * Binds the dialog_withdraw layout: a LinearLayout root, a FrameLayout adContainer and seven plain
 * Views, arrow, closeButton, confirmButton, glowA, glowB, glowC and pulseView. inflate builds the
 * view tree and bind looks up the eight ids in declaration order, creating the object only if all
 * exist. The first missing id is reported through a NullPointerException with its resource name.
 * The object holds only these references, so any animation, click handling or ad content is
 * supplied by callers.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** View binding of layout dialog_withdraw (generated form). */
public final class DialogWithdrawBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as found in the layout; anything shown inside is added by callers.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final View arrow;

  @NonNull
  public final View closeButton;

  @NonNull
  public final View confirmButton;

  /**
   * glowA, glowB and glowC are three separate plain Views; this class treats them alike and does
   * not relate them in any way.
   */
  @NonNull
  public final View glowA;

  @NonNull
  public final View glowB;

  @NonNull
  public final View glowC;

  @NonNull
  public final View pulseView;

  /**
   * Only bind calls this, after eight successful lookups, so every field is non-null.
   */
  private DialogWithdrawBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull View arrow, @NonNull View closeButton, @NonNull View confirmButton, @NonNull View glowA, @NonNull View glowB, @NonNull View glowC, @NonNull View pulseView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.arrow = arrow;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.glowA = glowA;
    this.glowB = glowB;
    this.glowC = glowC;
    this.pulseView = pulseView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not applied until the view is added to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; when attachToParent is true the view is added by hand, so parent
    // must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so whatever value it holds on leaving this block is
    // the id of the view that was not found.
    missingId: {
      id = R.id.adContainer;
      // findChildViewById looks only below the root and returns null when no descendant has this
      // id; a non-FrameLayout with this id throws a ClassCastException on assignment.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.arrow;
      View arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.glowA;
      View glowA = ViewBindings.findChildViewById(rootView, id);
      if (glowA == null) {
        break missingId;
      }

      id = R.id.glowB;
      View glowB = ViewBindings.findChildViewById(rootView, id);
      if (glowB == null) {
        break missingId;
      }

      id = R.id.glowC;
      View glowC = ViewBindings.findChildViewById(rootView, id);
      if (glowC == null) {
        break missingId;
      }

      id = R.id.pulseView;
      View pulseView = ViewBindings.findChildViewById(rootView, id);
      if (pulseView == null) {
        break missingId;
      }

      // Reached only with all eight views found; the root must be a LinearLayout or the cast
      // throws.
      return new DialogWithdrawBinding((LinearLayout) rootView, adContainer, arrow, closeButton, confirmButton, glowA, glowB, glowC, pulseView);
    }
    // For example, if glowB is missing, id equals R.id.glowB because the five views before it were
    // found, and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
