/*
 * Binds the extra_config layout, a LinearLayout root with three TextViews found under titleText,
 * hintText and actionView. inflate creates the views and forwards the root to bind, which checks
 * the ids in that order and throws a NullPointerException naming the first one absent, so every
 * public field is non-null once an instance exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class ExtraConfig implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView actionView;

  private ExtraConfig(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView hintText, @NonNull TextView actionView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.hintText = hintText;
    this.actionView = actionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtraConfig inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtraConfig inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.extra_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraConfig bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleText;
      // All three fields are TextViews, so a layout that moves an id onto another TextView still
      // binds. Only a different widget class fails, with ClassCastException at this assignment.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.actionView;
      TextView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      // The root cast is the last check: a layout whose root is not a LinearLayout fails here even
      // when all three children exist.
      return new ExtraConfig((LinearLayout) rootView, titleText, hintText, actionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
