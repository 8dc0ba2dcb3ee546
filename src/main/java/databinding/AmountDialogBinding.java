/*
 * Binds the amount_dialog layout: a LinearLayout root holding three text views, a CountdownView
 * and a close control, exposed as final public fields. inflate creates the view tree and hands it
 * to bind. bind finds every child by id in a fixed order and builds the object only if all five
 * are present. The close control is typed as plain View, so any widget kind satisfies it, while
 * the other fields must match their declared classes.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.checkin.CountdownView;
import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class AmountDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView savedText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView remainingText;

  @NonNull
  public final CountdownView countdownView;

  @NonNull
  public final View closeButton;

  private AmountDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView savedText, @NonNull TextView totalText, @NonNull TextView remainingText, @NonNull CountdownView countdownView, @NonNull View closeButton) {
    this.rootView = rootView;
    this.savedText = savedText;
    this.totalText = totalText;
    this.remainingText = remainingText;
    this.countdownView = countdownView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a given parent only supplies layout params. Attaching happens
    // once, through addView.
    View root = inflater.inflate(R.layout.amount_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmountDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns the first missing child into a jump to the throw below, and the
    // lookups after it are skipped.
    missingId: {
      id = R.id.savedText;
      TextView savedText = ViewBindings.findChildViewById(rootView, id);
      if (savedText == null) {
        break missingId;
      }

      id = R.id.totalText;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.remainingText;
      TextView remainingText = ViewBindings.findChildViewById(rootView, id);
      if (remainingText == null) {
        break missingId;
      }

      id = R.id.countdownView;
      // findChildViewById is generic, so a view with this id that is not a CountdownView fails
      // with ClassCastException here instead of yielding null.
      CountdownView countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new AmountDialogBinding((LinearLayout) rootView, savedText, totalText, remainingText, countdownView, closeButton);
    }
    // Example: if savedText is found but totalText is not, id still equals R.id.totalText, so the
    // exception message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
