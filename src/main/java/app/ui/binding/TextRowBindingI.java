/*
 * Wraps a one-TextView row layout, keeping its LinearLayout root and the TextView as final fields.
 * Construction normally runs through bind, reached directly or via inflate, which checks for the
 * TextView and throws with the missing id's name, so a returned instance always holds both views.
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

public final class TextRowBindingI implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView textView;

  public TextRowBindingI(@NonNull LinearLayout rootLayout, @NonNull TextView textView) {
    this.rootLayout = rootLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Returns the root typed as LinearLayout, the same object getRoot returns.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static TextRowBindingI inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextRowBindingI inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so parent only shapes the layout params; attaching follows below
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.H7042Hwwwww, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextRowBindingI bind(@NonNull View rootView) {
    int id;
    id = R.id.HjjjHj561j7;
    // Only views beneath rootView are searched for the id.
    TextView textView = ViewBindings.findChildViewById(rootView, id);
    // Reports a missing TextView immediately, with the id's resource name in the message.
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }

    // The cast assumes a LinearLayout root; any other root class throws ClassCastException.
    return new TextRowBindingI((LinearLayout) rootView, textView);
  }
}
