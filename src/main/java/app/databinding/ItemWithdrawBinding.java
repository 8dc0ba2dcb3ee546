/*
 * Wraps the item_withdraw layout, exposing two TextViews and two ImageViews found beneath a
 * LinearLayout root. Every path ends in bind, whether from a fresh inflate or from a view tree
 * built elsewhere. bind checks tvAmount, tvCoin, btnWithdraw and ivIcon in that order. A missing
 * view stops the sequence and raises a NullPointerException carrying that view's resource name.
 */
package app.databinding;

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

/** View binding of layout item_withdraw (generated form). */
public final class ItemWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCoin;

  /**
   * Declared as ImageView, so the view with this id must be an ImageView or a subclass, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final ImageView btnWithdraw;

  @NonNull
  public final ImageView ivIcon;

  private ItemWithdrawBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAmount, @NonNull TextView tvCoin, @NonNull ImageView btnWithdraw, @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvCoin = tvCoin;
    this.btnWithdraw = btnWithdraw;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so inflate returns the layout root rather than parent. The
    // attach flag is applied only through addView below.
    View root = inflater.inflate(R.layout.item_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a forward jump: any failed lookup skips straight to the error path
    // with id already set.
    missingId: {
      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvCoin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.btnWithdraw;
      ImageView btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // All four children exist at this point, so every field is non-null.
      return new ItemWithdrawBinding((LinearLayout) rootView, tvAmount, tvCoin, btnWithdraw, ivIcon);
    }
    // Example: a layout lacking ivIcon passes the first three checks and breaks on the fourth. The
    // message then ends with ivIcon's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
