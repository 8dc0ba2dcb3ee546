/*
 * Wraps the ad_layout layout, whose root and single child adLayout are both FrameLayouts. inflate
 * creates the tree and bind resolves adLayout by id, throwing a NullPointerException naming the id
 * when it is absent.
 */
package app.databinding;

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

public final class AdLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  private AdLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adLayout) {
    this.rootView = rootView;
    this.adLayout = adLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the root is added separately when attachToParent
    // is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      // Two FrameLayouts are held: the cast root and the adLayout child found by id. A root of any
      // other class throws ClassCastException at this cast.
      return new AdLayoutBinding((FrameLayout) rootView, adLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
