/*
 * Binds seven child views beneath a LinearLayout root, among them a ProgressBar and count and max
 * TextViews. inflate reads the wallet_progress_dialog layout resource and passes its root to bind.
 * bind looks the ids up in field order and builds the binding only when every one resolves. A
 * missing id stops the lookups and raises a NullPointerException that names it. Every field is
 * final and set once in the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/** View binding of layout progress_dialog (generated form). */
public final class ProgressDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Plain View type, so the layout may use any view class for this id; contentView and glowView
   * are typed the same way.
   */
  @NonNull
  public final View closeView;

  @NonNull
  public final View contentView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View glowView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView maxText;

  /**
   * Must be a ProgressBar or a subclass, or bind fails with ClassCastException at its lookup.
   */
  @NonNull
  public final ProgressBar progressBar;

  private ProgressDialogBinding(@NonNull LinearLayout rootView, @NonNull View closeView, @NonNull View contentView, @NonNull TextView countText, @NonNull View glowView, @NonNull ImageView imageView, @NonNull TextView maxText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.contentView = contentView;
    this.countText = countText;
    this.glowView = glowView;
    this.imageView = imageView;
    this.maxText = maxText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource read here is wallet_progress_dialog. Passing false returns its root rather than
    // parent.
    View root = inflater.inflate(R.layout.wallet_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after any break, it identifies the view that was
    // missing.
    missingId: {
      id = R.id.closeView;
      View closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.contentView;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.glowView;
      View glowView = ViewBindings.findChildViewById(rootView, id);
      if (glowView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.maxText;
      TextView maxText = ViewBindings.findChildViewById(rootView, id);
      if (maxText == null) {
        break missingId;
      }

      // Last lookup; getting past it means all seven children exist.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast comes last, so missing children are reported before a wrong root type.
      return new ProgressDialogBinding((LinearLayout) rootView, closeView, contentView, countText, glowView, imageView, maxText, progressBar);
    }
    // Example: if only maxText is absent, the first five lookups succeed and the sixth breaks. The
    // message then ends with maxText's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
