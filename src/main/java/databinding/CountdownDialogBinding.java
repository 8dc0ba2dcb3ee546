/*
 * Binds the countdown_dialog layout: a LinearLayout root with cancel and confirm controls, a
 * remaining-count text view and a progress bar. inflate creates the view tree, and bind looks up
 * the four children by id in order, building the holder only when all are found. The two controls
 * are typed as View, so their layout elements may be any widget. The text and progress views must
 * match their classes.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class CountdownDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View cancelButton;

  @NonNull
  public final View confirmButton;

  @NonNull
  public final TextView remainingText;

  @NonNull
  public final ProgressBar progressBar;

  private CountdownDialogBinding(@NonNull LinearLayout rootView, @NonNull View cancelButton, @NonNull View confirmButton, @NonNull TextView remainingText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.remainingText = remainingText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountdownDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountdownDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the parent only lends layout params until the optional
    // addView.
    View root = inflater.inflate(R.layout.countdown_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountdownDialogBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so that a break leaves it on the missing view.
    int id;
    missingId: {
      id = R.id.cancelButton;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.remainingText;
      TextView remainingText = ViewBindings.findChildViewById(rootView, id);
      if (remainingText == null) {
        break missingId;
      }

      // Checked last: if only the progress bar is absent, the first three lookups succeed and the
      // exception names progressBar.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a LinearLayout. This cast happens
      // only after all children resolve.
      return new CountdownDialogBinding((LinearLayout) rootView, cancelButton, confirmButton, remainingText, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
