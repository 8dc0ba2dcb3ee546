/*
 * Holds the six child views of the overlay_ad layout under a FrameLayout root, including an
 * AmountTextView and a nested FrameLayout, adLayout. Both inflate overloads produce a root view
 * and pass it to bind. bind locates each id in a fixed order and constructs the binding only when
 * all six exist. If any lookup returns null, bind throws a NullPointerException whose message ends
 * with that id's resource name. getRoot returns the root typed as FrameLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import app.ads.overlay.AmountTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class OverlayAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as AmountTextView, so the view under this id must be that class or a subclass.
   */
  @NonNull
  public final AmountTextView progressView;

  @NonNull
  public final View fadeOverlay;

  /**
   * Kept as a plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View confirmButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final View closeButton;

  /**
   * A FrameLayout below the root, separate from rootView, since the search never matches the root.
   */
  @NonNull
  public final FrameLayout adLayout;

  private OverlayAdBinding(@NonNull FrameLayout rootView, @NonNull AmountTextView progressView, @NonNull View fadeOverlay, @NonNull View confirmButton, @NonNull ImageView iconView, @NonNull View closeButton, @NonNull FrameLayout adLayout) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.fadeOverlay = fadeOverlay;
    this.confirmButton = confirmButton;
    this.iconView = iconView;
    this.closeButton = closeButton;
    this.adLayout = adLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: no layout params from a parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; attaching happens by hand below.
    View root = inflater.inflate(R.layout.overlay_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // progressView is searched first, and the remaining ids follow in field order.
      id = R.id.progressView;
      AmountTextView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.fadeOverlay;
      View fadeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fadeOverlay == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      // Cast to FrameLayout to match getRoot's return type; a root of another class throws
      // ClassCastException here.
      return new OverlayAdBinding((FrameLayout) rootView, progressView, fadeOverlay, confirmButton, iconView, closeButton, adLayout);
    }
    // Example: with closeButton and adLayout both missing, the break happens at closeButton and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
