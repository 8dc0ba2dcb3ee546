/*
 * Wraps the top_popup layout, a LinearLayout with no child views bound by id. inflate builds the
 * tree detached, optionally attaches it to the parent, and calls bind, which only casts the root.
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

/** View binding of layout top_popup (generated form). */
public final class TopPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private TopPopupBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, for callers that place it themselves, such as the content of a
    // popup window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.top_popup, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopPopupBinding bind(@NonNull View rootView) {
    // No child ids are looked up, so the only check is this cast, which throws ClassCastException
    // for a root that is not a LinearLayout.
    return new TopPopupBinding((LinearLayout) rootView);
  }
}
