package LoadingBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** View binding of layout loading_binding (generated form). */
public final class Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View iconView;

  @NonNull
  public final View closeButton;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final TextView currentCountText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView maxCountText;

  private Binding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView nicknameText, @NonNull TextView descriptionText, @NonNull TextView balanceText, @NonNull TextView confirmButton, @NonNull ImageView imageView, @NonNull View iconView, @NonNull View closeButton, @NonNull FrameLayout layout, @NonNull TextView currentCountText, @NonNull ProgressBar progressBar, @NonNull TextView maxCountText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.nicknameText = nicknameText;
    this.descriptionText = descriptionText;
    this.balanceText = balanceText;
    this.confirmButton = confirmButton;
    this.imageView = imageView;
    this.iconView = iconView;
    this.closeButton = closeButton;
    this.layout = layout;
    this.currentCountText = currentCountText;
    this.progressBar = progressBar;
    this.maxCountText = maxCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.nicknameText;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iconView;
      View iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.currentCountText;
      TextView currentCountText = ViewBindings.findChildViewById(rootView, id);
      if (currentCountText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.maxCountText;
      TextView maxCountText = ViewBindings.findChildViewById(rootView, id);
      if (maxCountText == null) {
        break missingId;
      }

      return new Binding((LinearLayout) rootView, titleText, nicknameText, descriptionText, balanceText, confirmButton, imageView, iconView, closeButton, layout, currentCountText, progressBar, maxCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
