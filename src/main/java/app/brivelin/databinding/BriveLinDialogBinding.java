/*
 * Binds the brive_lin_dialog layout: a FrameLayout root holding an ImageView ivIcon and a TextView
 * btnConfirm. inflate builds the tree and calls bind. bind looks up ivIcon first and btnConfirm
 * second. At the first one missing it throws NullPointerException, with that id's resource name
 * after a decoded prefix.
 */
package app.brivelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class BriveLinDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView btnConfirm;

  private BriveLinDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BriveLinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BriveLinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; the root joins parent only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.brive_lin_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BriveLinDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivIcon;
      // The result is typed by the variable it is assigned to, so a view with this id that is not
      // an ImageView fails with ClassCastException, not the missing-id path.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      // Reached only when ivIcon was found. If this lookup fails too, id now holds btnConfirm's id
      // for the message.
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout, or it throws ClassCastException.
      return new BriveLinDialogBinding((FrameLayout) rootView, ivIcon, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
