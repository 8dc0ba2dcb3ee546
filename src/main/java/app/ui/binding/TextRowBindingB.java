/*
 * Holds the two views of a single-TextView row layout, a LinearLayout root and its TextView, after
 * checking that the TextView exists. Callers either inflate the layout through one of the two
 * inflate overloads or hand an already inflated view to bind; every path creates the instance in
 * bind.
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

public final class TextRowBindingB implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView textView;

  public TextRowBindingB(@NonNull LinearLayout rootLayout, @NonNull TextView textView) {
    this.rootLayout = rootLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Returns the same object as getRoot, only typed as LinearLayout so callers need no cast.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static TextRowBindingB inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextRowBindingB inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach, so addView below is the only place the root joins
    // parent; with parent null and attachToParent true that call fails.
    View root = inflater.inflate(R.layout.H256wwwHw8w, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextRowBindingB bind(@NonNull View rootView) {
    int id;
    id = R.id.J2Juuuu505u;
    TextView textView = ViewBindings.findChildViewById(rootView, id);
    // Throws NullPointerException carrying the missing id's resource name, so a layout and binding
    // out of step show up at bind time.
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }

    // rootView must really be a LinearLayout; another root type makes this cast throw.
    return new TextRowBindingB((LinearLayout) rootView, textView);
  }
}
