/*
 * Wraps the bottom_popup layout, whose only bound view is the LinearLayout root. bind checks no
 * children and just casts the given root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** View binding of layout bottom_popup (generated form). */
public final class BottomPopupBinding implements ViewBinding {
  /**
   * Public here, unlike the private root in the other bindings, so callers can read it directly as
   * well as through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  private BottomPopupBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomPopupBinding bind(@NonNull View rootView) {
    // No id lookups happen, so bind never throws for a missing child. A root that is not a
    // LinearLayout fails with ClassCastException.
    return new BottomPopupBinding((LinearLayout) rootView);
  }
}
