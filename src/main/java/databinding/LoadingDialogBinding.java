/*
 * Binds the wallet_loading_dialog layout, whose name differs from this class name: a LinearLayout
 * root, five plain Views and one TextView. inflate creates the views and passes the root to bind,
 * which finds showButton, fadeView, translateView, scaleAlphaView, closeButton and messageText in
 * that order. All must be present: the first missing id ends the search and is reported by
 * resource name in a NullPointerException.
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
import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** View binding of layout wallet_loading_dialog (generated form). */
public final class LoadingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five View fields accept any widget class, so bind checks only that each id exists under
   * the root.
   */
  @NonNull
  public final View showButton;

  @NonNull
  public final View fadeView;

  @NonNull
  public final View translateView;

  @NonNull
  public final View scaleAlphaView;

  @NonNull
  public final View closeButton;

  @NonNull
  public final TextView messageText;

  private LoadingDialogBinding(@NonNull LinearLayout rootView, @NonNull View showButton, @NonNull View fadeView, @NonNull View translateView, @NonNull View scaleAlphaView, @NonNull View closeButton, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.showButton = showButton;
    this.fadeView = fadeView;
    this.translateView = translateView;
    this.scaleAlphaView = scaleAlphaView;
    this.closeButton = closeButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.wallet_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.showButton;
      View showButton = ViewBindings.findChildViewById(rootView, id);
      if (showButton == null) {
        break missingId;
      }

      id = R.id.fadeView;
      View fadeView = ViewBindings.findChildViewById(rootView, id);
      if (fadeView == null) {
        break missingId;
      }

      id = R.id.translateView;
      View translateView = ViewBindings.findChildViewById(rootView, id);
      if (translateView == null) {
        break missingId;
      }

      id = R.id.scaleAlphaView;
      View scaleAlphaView = ViewBindings.findChildViewById(rootView, id);
      if (scaleAlphaView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.messageText;
      // messageText is the only narrowly typed lookup here. A view under that id that is not a
      // TextView throws ClassCastException at this assignment.
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root is cast only after every child has been found.
      return new LoadingDialogBinding((LinearLayout) rootView, showButton, fadeView, translateView, scaleAlphaView, closeButton, messageText);
    }
    // Example: if scaleAlphaView and messageText are both absent, the break at scaleAlphaView
    // fires first and the message names scaleAlphaView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
