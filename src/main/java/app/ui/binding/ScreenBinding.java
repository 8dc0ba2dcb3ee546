/*
 * Gives typed access to the screen layout, whose FrameLayout root holds a splash area (content and
 * logo containers, two images, a LaunchProgressBar and its label), an ad container with an ad
 * view, and a ProgressBar for loading. The inflate overloads build the tree and pass its root to
 * bind. bind resolves the nine children by id in a fixed order, throws on the first one it cannot
 * find, and otherwise calls the private constructor. The root is private and reached only through
 * getRoot, which returns it as a FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.progress.LaunchProgressBar;
import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class ScreenBinding implements ViewBinding {
  /**
   * Unlike the other bindings in this package, the root is a FrameLayout; it is private and is
   * exposed through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout splashContent;

  @NonNull
  public final LinearLayout logoContainer;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView splashLogo;

  /**
   * Typed as LaunchProgressBar rather than a platform view, so the view with this id must be that
   * class or the lookup below fails with ClassCastException.
   */
  @NonNull
  public final LaunchProgressBar progressBar;

  @NonNull
  public final TextView progressLabel;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * Private, so an instance exists only after bind has found all nine views.
   */
  private ScreenBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout splashContent, @NonNull LinearLayout logoContainer, @NonNull ImageView logoImage, @NonNull ImageView splashLogo, @NonNull LaunchProgressBar progressBar, @NonNull TextView progressLabel, @NonNull FrameLayout adContainer, @NonNull FrameLayout adView, @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.splashContent = splashContent;
    this.logoContainer = logoContainer;
    this.logoImage = logoImage;
    this.splashLogo = splashLogo;
    this.progressBar = progressBar;
    this.progressLabel = progressLabel;
    this.adContainer = adContainer;
    this.adView = adView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the returned view is always the layout root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves with id set to the lookup that failed, so the code after the block reports
    // only the first missing view, in the order splashContent, logoContainer, logoImage,
    // splashLogo, progressBar, progressLabel, adContainer, adView, loadingView.
    missingId: {
      id = R.id.splashContent;
      LinearLayout splashContent = ViewBindings.findChildViewById(rootView, id);
      if (splashContent == null) {
        break missingId;
      }
      id = R.id.logoContainer;
      LinearLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }
      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }
      id = R.id.splashLogo;
      ImageView splashLogo = ViewBindings.findChildViewById(rootView, id);
      if (splashLogo == null) {
        break missingId;
      }
      id = R.id.progressBar;
      // The result is cast to LaunchProgressBar on assignment, so a plain ProgressBar under this
      // id throws instead of returning null.
      LaunchProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.progressLabel;
      TextView progressLabel = ViewBindings.findChildViewById(rootView, id);
      if (progressLabel == null) {
        break missingId;
      }
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      id = R.id.adView;
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }
      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The cast requires the layout's root element to be a FrameLayout.
      return new ScreenBinding((FrameLayout) rootView, splashContent, logoContainer, logoImage, splashLogo, progressBar, progressLabel, adContainer, adView, loadingView);
    }
    // E.g. when everything up to adContainer is present but adView is not, id is R.id.adView and
    // its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
