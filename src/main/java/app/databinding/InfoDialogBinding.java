/*
 * Binds the info_dialog layout to its one required child, closeButton, keeping the root as a plain
 * View. Callers inflate with a parent and an attach flag, since there is no one-argument overload,
 * and bind throws a NullPointerException naming closeButton's id if it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/**
 * The root is kept as plain View and never cast, so this binding accepts whatever view type the
 * layout's root is.
 */
public final class InfoDialogBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View closeButton;

  private InfoDialogBinding(@NonNull View rootView, @NonNull View closeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only supplies layout parameters unless attachToParent is true, in
    // which case it must be non-null for addView.
    View root = inflater.inflate(R.layout.info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoDialogBinding bind(@NonNull View rootView) {
    // There is only one lookup, so the missing-view error is thrown right here instead of through
    // a labeled block.
    int id = R.id.closeButton;
    View closeButton = ViewBindings.findChildViewById(rootView, id);
    if (closeButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
    // rootView is stored as passed, with no cast, so getRoot returns the same view given to bind.
    return new InfoDialogBinding(rootView, closeButton);
  }
}
