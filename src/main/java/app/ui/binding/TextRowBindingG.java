/*
 * Binds a row layout with a LinearLayout root and a single TextView into one immutable object.
 * Callers pick an inflate overload or call bind on an existing view; in every case bind does the
 * id lookup, throws if the TextView is missing, and passes both views to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import neo.android.ctscroge.tjb.R;
import app.text2.StringDecoder;

public final class TextRowBindingG implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView textView;

  /**
   * Assigns without checks; only bind verifies that the TextView was found.
   */
  public TextRowBindingG(@NonNull LinearLayout rootLayout, @NonNull TextView textView) {
    this.rootLayout = rootLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static TextRowBindingG inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextRowBindingG inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater uses parent for layout params but does not attach; attaching is done below on
    // request, and then parent must not be null.
    View root = inflater.inflate(R.layout.H6150ooooHo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated root goes through bind, so its id check also applies here.
    return bind(root);
  }

  @NonNull
  public static TextRowBindingG bind(@NonNull View rootView) {
    int id;
    id = R.id.CnC864nnn2n;
    TextView textView = ViewBindings.findChildViewById(rootView, id);
    // When the layout lacks the id, the exception names the id's resource so the missing view can
    // be traced.
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }

    // A root that is not a LinearLayout makes this cast throw.
    return new TextRowBindingG((LinearLayout) rootView, textView);
  }
}
