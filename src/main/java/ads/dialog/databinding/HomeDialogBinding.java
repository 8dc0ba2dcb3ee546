/*
 * Binds the home_dialog layout: inflate creates the view tree and hands it to bind, which looks up
 * the one required child, the Lottie animation view, and pairs it with the root. If that child is
 * absent, bind throws a NullPointerException whose message ends with the missing id's resource
 * name.
 */
package ads.dialog.databinding;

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

public final class HomeDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  private HomeDialogBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the view is added to parent afterwards only on request, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.home_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws.
      return new HomeDialogBinding((FrameLayout) rootView, animationView);
    }
    // Reached only through break, with id still holding the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
