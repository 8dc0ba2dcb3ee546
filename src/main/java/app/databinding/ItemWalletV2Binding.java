/*
 * Resolves the item_wallet_v2 layout into five typed child views under a LinearLayout root,
 * including a nested LinearLayout named container. Control flows from inflate through bind, which
 * searches the ids in field order. bind either constructs the binding or throws a
 * NullPointerException naming the missing id. Callers can inflate standalone or against a parent
 * whose layout params the root should take.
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

/** View binding of layout item_wallet_v2 (generated form). */
public final class ItemWalletV2Binding implements ViewBinding {
  /**
   * Kept private; getRoot is the only way to reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A separate LinearLayout below the root, found by id. It is never the root itself, since the
   * search skips rootView.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvValue;

  private ItemWalletV2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull TextView tvTitle, @NonNull ImageView ivSelected, @NonNull TextView tvBadge, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.container = container;
    this.tvTitle = tvTitle;
    this.ivSelected = ivSelected;
    this.tvBadge = tvBadge;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wallet_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order here decides which id is reported when several are missing; container
      // comes first.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // If rootView is not a LinearLayout, this cast throws ClassCastException instead of the
      // NullPointerException below.
      return new ItemWalletV2Binding((LinearLayout) rootView, container, tvTitle, ivSelected, tvBadge, tvValue);
    }
    // Only reached after a break, so id is one of the five ids set above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
