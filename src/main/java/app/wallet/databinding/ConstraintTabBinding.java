/*
 * Binds the constraint_tab layout, which exposes no child views. inflate builds
 * R.layout.constraint_tab and passes its root to bind, and bind only wraps that root, cast to
 * ConstraintLayout. Because nothing is looked up, bind cannot fail for a missing id.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** View binding of layout constraint_tab (generated form). */
public final class ConstraintTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ConstraintTabBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the new root. The attachToParent flag is handled by the
    // addView call below.
    View root = inflater.inflate(R.layout.constraint_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintTabBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the view passed in is not a ConstraintLayout.
    return new ConstraintTabBinding((ConstraintLayout) rootView);
  }
}
