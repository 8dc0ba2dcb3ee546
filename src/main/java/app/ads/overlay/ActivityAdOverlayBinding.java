/*
 * Binds the activity_ad_overlay layout: bind finds seven required children by id in a fixed order
 * (loading view, content, pull tab, bottom bar, dismiss button, status view, ad container) and
 * keeps them with the FrameLayout root. The first child not found ends the search, and its
 * resource name goes into a NullPointerException's message. Both inflate overloads end in bind, so
 * a layout that lacks any of the seven fails at inflation rather than at first use.
 */
package app.ads.overlay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class ActivityAdOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RippleLoadingView loadingView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final View pullTab;

  @NonNull
  public final View bottomBar;

  @NonNull
  public final View dismissButton;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final FrameLayout adContainer;

  private ActivityAdOverlayBinding(@NonNull FrameLayout rootView, @NonNull RippleLoadingView loadingView, @NonNull LinearLayout contentView, @NonNull View pullTab, @NonNull View bottomBar, @NonNull View dismissButton, @NonNull StatusView statusView, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.contentView = contentView;
    this.pullTab = pullTab;
    this.bottomBar = bottomBar;
    this.dismissButton = dismissButton;
    this.statusView = statusView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while the parent still provides layout
    // params; the explicit addView below runs only when attachToParent is true, and then a null
    // parent is not allowed.
    View root = inflater.inflate(R.layout.activity_ad_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a break exits with it naming the missing view, e.g.
      // R.id.statusView when only that child is missing.
      id = R.id.loadingView;
      RippleLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.pullTab;
      View pullTab = ViewBindings.findChildViewById(rootView, id);
      if (pullTab == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      View dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.statusView;
      StatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new ActivityAdOverlayBinding((FrameLayout) rootView, loadingView, contentView, pullTab, bottomBar, dismissButton, statusView, adContainer);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
