/*
 * Holds the LinearLayout root and the one TextView of a single inflated layout, found once when
 * the binding is made. Inflating goes through bind, which looks up the TextView by id under the
 * root and fails fast if it is absent. bind can also wrap a view that was inflated elsewhere.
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

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/**
 * 用于提高视图查找效率的持有人，避免重复使用 findViewById。
 */
public final class ItemTextBindingB implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvText;

  public ItemTextBindingB(@NonNull LinearLayout rootView, @NonNull TextView tvTextOsfjtp) {
    this.root = rootView;
    this.tvText = tvTextOsfjtp;
  }

  /**
   * Returns the same object as getRoot, but typed as LinearLayout so callers need no cast.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ItemTextBindingB inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextBindingB inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false, inflate returns the inflated root, which is what bind expects; attaching is done
    // below instead.
    View root = inflater.inflate(R.layout.Fooo4498Foo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextBindingB bind(@NonNull View rootView) {
    TextView tvText = ViewBindings.findChildViewById(rootView, R.id.Gooo936oGo7);
    if (tvText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.Gooo936oGo7);
      throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
    // The cast fails with ClassCastException if rootView is not a LinearLayout.
    return new ItemTextBindingB((LinearLayout) rootView, tvText);
  }
}
