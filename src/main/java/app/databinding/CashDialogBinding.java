/*
 * Binds the withdraw_level_dialog layout, exposing its amount, level and help texts plus withdraw
 * and close controls. The inflate overloads create the tree and call bind, which resolves the five
 * views by id in order. bind throws a NullPointerException naming the first missing one. The
 * LinearLayout root is available through getRoot.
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

public final class CashDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView helpText;

  /**
   * The withdraw control is a TextView, so its label and its click listener are set on the same
   * reference.
   */
  @NonNull
  public final TextView withdrawButton;

  /**
   * Close is an ImageView, unlike withdrawButton; the casts in bind depend on these types matching
   * the layout.
   */
  @NonNull
  public final ImageView closeButton;

  private CashDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView amountText, @NonNull TextView levelText, @NonNull TextView helpText, @NonNull TextView withdrawButton, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.levelText = levelText;
    this.helpText = helpText;
    this.withdrawButton = withdrawButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the withdraw_level_dialog resource, whose name differs from the class; parent feeds
    // layout params only and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.withdraw_level_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashDialogBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the error: amountText is checked first, so a layout missing every view
    // reports amountText.
    missingId: {
      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.levelText;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.helpText;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.withdrawButton;
      TextView withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root of the bound tree is not a
      // LinearLayout.
      return new CashDialogBinding((LinearLayout) rootView, amountText, levelText, helpText, withdrawButton, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
