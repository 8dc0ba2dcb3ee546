/*
 * Binds the splash_ad_activity layout to typed views. inflate builds the tree, attaches it only
 * when asked, and passes it to bind. bind finds six child ids in a fixed order under the
 * FrameLayout root. If an id is absent, it throws naming the first absent id rather than return a
 * partial binding.
 */
package app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ads.overlay.RippleLoadingView;
import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class ActivityAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView ratioText;

  /**
   * These are typed as plain View, so the layout may use any view class for the two buttons.
   */
  @NonNull
  public final View backButton;

  @NonNull
  public final View closeButton;

  @NonNull
  public final RippleLoadingView loadingView;

  private ActivityAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout, @NonNull FrameLayout adContainer, @NonNull TextView ratioText, @NonNull View backButton, @NonNull View closeButton, @NonNull RippleLoadingView loadingView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.adContainer = adContainer;
    this.ratioText = ratioText;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the add is left to the attachToParent check.
    View root = inflater.inflate(R.layout.splash_ad_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it runs, so a break leaves id naming the view that failed. For
    // example, a layout lacking ratioText breaks after rootLayout and adContainer were found, with
    // id = R.id.ratioText.
    missingId: {
      id = R.id.rootLayout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ratioText;
      TextView ratioText = ViewBindings.findChildViewById(rootView, id);
      if (ratioText == null) {
        break missingId;
      }

      id = R.id.backButton;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.loadingView;
      RippleLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's top view to be a FrameLayout; otherwise a
      // ClassCastException is thrown here.
      return new ActivityAdBinding((FrameLayout) rootView, rootLayout, adContainer, ratioText, backButton, closeButton, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
