/*
 * Binds the novice_award_guide1 layout: a LinearLayout root holding an ImageView and a TextView.
 * Both inflate overloads end in bind. bind looks up the icon first and then the text, and builds
 * the binding only when both exist. Every instance therefore has non-null fields; otherwise bind
 * throws NullPointerException naming the first id it failed to find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class NoviceAwardGuide1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView textView;

  /**
   * Private; only bind calls it, after both lookups succeed.
   */
  private NoviceAwardGuide1Binding(@NonNull LinearLayout rootView, @NonNull ImageView iconView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoviceAwardGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceAwardGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the inflated LinearLayout, so bind gets the layout root
    // and not parent.
    View root = inflater.inflate(R.layout.novice_award_guide1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceAwardGuide1Binding bind(@NonNull View rootView) {
    int id;
    // If iconView is missing, the break skips the textView lookup, so only the icon's id is
    // reported even when both views are absent.
    missingId: {
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new NoviceAwardGuide1Binding((LinearLayout) rootView, iconView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
