/*
 * Ties one inflated layout to a holder object that exposes its LinearLayout root and its single
 * TextView. Both inflate variants build the views and pass the root to bind. bind looks the
 * TextView up by id, fails with an exception if it is absent, and otherwise returns the new
 * binding.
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
public final class ItemTextBindingI implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvText;

  public ItemTextBindingI(@NonNull LinearLayout rootView, @NonNull TextView tvTextZctjww) {
    this.root = rootView;
    this.tvText = tvTextZctjww;
  }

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
  public static ItemTextBindingI inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout params are not built from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextBindingI inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate returns the layout root itself; adding it to parent is handled
    // separately below.
    View root = inflater.inflate(R.layout.Fsss394s8sF, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextBindingI bind(@NonNull View rootView) {
    TextView tvText = ViewBindings.findChildViewById(rootView, R.id.Jx693xxxx7J);
    if (tvText == null) {
      // The id's resource name is fetched only when the view is missing, and it ends the exception
      // message.
      String missingId = rootView.getResources().getResourceName(R.id.Jx693xxxx7J);
      throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
    return new ItemTextBindingI((LinearLayout) rootView, tvText);
  }
}
