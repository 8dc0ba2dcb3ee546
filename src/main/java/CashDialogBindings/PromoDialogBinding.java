/*
 * Binds the promo_dialog layout, a LinearLayout root holding two plain views, an ImageView and one
 * more view, all looked up by id in bind. inflate creates the tree and always goes through bind,
 * so a returned binding has all four references set. A missing child makes bind throw instead of
 * returning a partial binding.
 */
package CashDialogBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** View binding of layout promo_dialog (generated form). */
public final class PromoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View closeButton;

  @NonNull
  public final View cancelButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View iconLayer;

  /**
   * Private: instances come only from bind, after every lookup has returned non-null.
   */
  private PromoDialogBinding(@NonNull LinearLayout rootView, @NonNull View closeButton, @NonNull View cancelButton, @NonNull ImageView iconImage, @NonNull View iconLayer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.cancelButton = cancelButton;
    this.iconImage = iconImage;
    this.iconLayer = iconLayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the manual addView below adds the root itself, so getRoot stays
    // the promo layout.
    View root = inflater.inflate(R.layout.promo_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order closeButton, cancelButton, iconImage, iconLayer decides which id is
    // reported when several are missing: with both cancelButton and iconLayer absent, the message
    // names cancelButton.
    missingId: {
      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.iconLayer;
      View iconLayer = ViewBindings.findChildViewById(rootView, id);
      if (iconLayer == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast is reached only after all four children are
      // found.
      return new PromoDialogBinding((LinearLayout) rootView, closeButton, cancelButton, iconImage, iconLayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
