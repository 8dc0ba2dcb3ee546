/*
 * Inflates dialog_video_count and binds six views under a LinearLayout root: a Lottie animation
 * view, the video count text, three button views and a pulse view. All paths funnel through bind,
 * which checks the six ids in a fixed order and only then builds the binding. The fields are final
 * and set once in the constructor, so every public field is non-null for the binding's lifetime.
 */
package CashDialogBindings;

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
import com.airbnb.lottie.LottieAnimationView;
import neo.android.ctscroge.tjb.R;

public final class DialogVideoCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LottieAnimationView, so the layout must declare this id on that view class or the
   * assignment cast in bind fails.
   */
  @NonNull
  public final LottieAnimationView titleText;

  @NonNull
  public final TextView videoCountText;

  @NonNull
  public final View closeButton;

  @NonNull
  public final View confirmButton;

  @NonNull
  public final View dismissButton;

  @NonNull
  public final View pulseView;

  private DialogVideoCountBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView titleText, @NonNull TextView videoCountText, @NonNull View closeButton, @NonNull View confirmButton, @NonNull View dismissButton, @NonNull View pulseView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.videoCountText = videoCountText;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.dismissButton = dismissButton;
    this.pulseView = pulseView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching happens below so the return value is the
    // inflated root, and a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_video_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCountBinding bind(@NonNull View rootView) {
    int id;
    // Six checks run in order. A break from any of them skips the constructor and jumps to the
    // error path with id naming that child, so a layout lacking only pulseView still fails after
    // the first five lookups succeed.
    missingId: {
      id = R.id.titleText;
      LottieAnimationView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.videoCountText;
      TextView videoCountText = ViewBindings.findChildViewById(rootView, id);
      if (videoCountText == null) {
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

      id = R.id.dismissButton;
      View dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.pulseView;
      View pulseView = ViewBindings.findChildViewById(rootView, id);
      if (pulseView == null) {
        break missingId;
      }

      return new DialogVideoCountBinding((LinearLayout) rootView, titleText, videoCountText, closeButton, confirmButton, dismissButton, pulseView);
    }
    // The resource name of the missing id is appended to the decoded prefix to form the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
