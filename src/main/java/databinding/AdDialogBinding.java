/*
 * Holds the seven views of the bonus_ad_dialog layout under a FrameLayout root: two TextViews,
 * three plain Views and two FrameLayouts. inflate builds the tree from that layout and passes it
 * to bind. bind resolves the views in declaration order, stopping and throwing at the first absent
 * id. The root is private and handed out through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class AdDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView amountText;

  /**
   * scaleLayer, openButton and closeButton are typed View, so any view class in the layout
   * satisfies them.
   */
  @NonNull
  public final View scaleLayer;

  @NonNull
  public final View openButton;

  @NonNull
  public final View closeButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final FrameLayout adLayout;

  /**
   * adLayout and adCard are distinct FrameLayouts, each with its own id.
   */
  @NonNull
  public final FrameLayout adCard;

  private AdDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView amountText, @NonNull View scaleLayer, @NonNull View openButton, @NonNull View closeButton, @NonNull TextView dateText, @NonNull FrameLayout adLayout, @NonNull FrameLayout adCard) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.scaleLayer = scaleLayer;
    this.openButton = openButton;
    this.closeButton = closeButton;
    this.dateText = dateText;
    this.adLayout = adLayout;
    this.adCard = adCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is bonus_ad_dialog, not one named after this class. Inflation leaves the root
    // unattached, and the add below needs a non-null parent.
    View root = inflater.inflate(R.layout.bonus_ad_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that failed.
    int id;
    missingId: {
      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.scaleLayer;
      View scaleLayer = ViewBindings.findChildViewById(rootView, id);
      if (scaleLayer == null) {
        break missingId;
      }

      id = R.id.openButton;
      View openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.adCard;
      FrameLayout adCard = ViewBindings.findChildViewById(rootView, id);
      if (adCard == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new AdDialogBinding((FrameLayout) rootView, amountText, scaleLayer, openButton, closeButton, dateText, adLayout, adCard);
    }
    // For example, if the layout lacks dateText, the lookups stop at the fifth, adLayout and
    // adCard are skipped, and dateText is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
