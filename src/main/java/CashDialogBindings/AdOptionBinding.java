/*
 * Binds the ad_option layout's close button, option image and ad container frame under a
 * LinearLayout root. inflate and bind are the only ways to get an instance. bind checks all three
 * ids in order and either returns a full binding or throws.
 */
package CashDialogBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** View binding of layout ad_option (generated form). */
public final class AdOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class may carry this id.
   */
  @NonNull
  public final View closeButton;

  @NonNull
  public final ImageView optionImage;

  @NonNull
  public final FrameLayout adContainer;

  private AdOptionBinding(@NonNull LinearLayout rootView, @NonNull View closeButton, @NonNull ImageView optionImage, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.optionImage = optionImage;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching. Attaching is done below only on request, and
    // parent is then required to be non-null.
    View root = inflater.inflate(R.layout.ad_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdOptionBinding bind(@NonNull View rootView) {
    // Holds the id being searched; the labelled block is left with break as soon as one lookup
    // returns null.
    int id;
    missingId: {
      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.optionImage;
      ImageView optionImage = ViewBindings.findChildViewById(rootView, id);
      if (optionImage == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      return new AdOptionBinding((LinearLayout) rootView, closeButton, optionImage, adContainer);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
