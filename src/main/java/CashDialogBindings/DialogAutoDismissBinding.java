/*
 * Inflates dialog_auto_dismiss and binds two Lottie animation views, toastText and titleText,
 * under a FrameLayout root. bind checks both children before the constructor runs, so a returned
 * binding never holds a null field; if a child is missing, bind throws instead.
 */
package CashDialogBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringDecoder;
import com.airbnb.lottie.LottieAnimationView;
import neo.android.ctscroge.tjb.R;

public final class DialogAutoDismissBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView toastText;

  @NonNull
  public final LottieAnimationView titleText;

  private DialogAutoDismissBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView toastText, @NonNull LottieAnimationView titleText) {
    this.rootView = rootView;
    this.toastText = toastText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoDismissBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoDismissBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_auto_dismiss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoDismissBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single failure exit: id is set before every lookup, so after a break
    // it holds the id of the child that was not found, for example R.id.titleText when toastText
    // exists but titleText does not.
    missingId: {
      id = R.id.toastText;
      LottieAnimationView toastText = ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      id = R.id.titleText;
      LottieAnimationView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogAutoDismissBinding((FrameLayout) rootView, toastText, titleText);
    }
    // The id is turned into its full resource name so that the thrown message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
