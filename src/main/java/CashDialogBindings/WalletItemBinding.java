/*
 * Binds the wallet_item layout, a LinearLayout root with a nested LinearLayout container and two
 * TextViews, tag and amount. inflate creates the tree and passes its root to bind, which returns
 * all three children or throws naming the first one missing.
 */
package CashDialogBindings;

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

/** View binding of layout wallet_item (generated form). */
public final class WalletItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView amount;

  private WalletItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull TextView tag, @NonNull TextView amount) {
    this.rootView = rootView;
    this.container = container;
    this.tag = tag;
    this.amount = amount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only affects layout params; it receives the root only through the
    // addView below.
    View root = inflater.inflate(R.layout.wallet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is looked up first; if it is missing, id still holds R.id.container and tag and
      // amount are never searched.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.amount;
      // Each lookup starts at the root, so amount is found whether or not it is inside container.
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast is reached only with all three children
      // present.
      return new WalletItemBinding((LinearLayout) rootView, container, tag, amount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
