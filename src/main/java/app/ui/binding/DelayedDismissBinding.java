/*
 * Binds a layout whose only bound view is its FrameLayout root, so bind does no lookups and has no
 * missing-id path.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class DelayedDismissBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DelayedDismissBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelayedDismissBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelayedDismissBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the manual add below still makes the layout root, not the parent, the
    // binding's root.
    View root = inflater.inflate(R.layout.delayed_dismiss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelayedDismissBinding bind(@NonNull View rootView) {
    // Cannot fail on an absent child; it throws ClassCastException only when the root is not a
    // FrameLayout.
    return new DelayedDismissBinding((FrameLayout) rootView);
  }
}
