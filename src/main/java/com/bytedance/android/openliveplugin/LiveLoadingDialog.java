/*
 * Keeps one shared loading dialog: show() reuses it for the same Activity, or discards it and
 * builds a transparent, undimmed one bound to the new Activity; dismiss() hides it.
 */
package com.bytedance.android.openliveplugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.bytedance.gromore.R;

public class LiveLoadingDialog {
  /**
   * One dialog is shared by all callers; it is rebuilt when show() is called with a different
   * Activity than the one it is bound to.
   */
  static Dialog loadingDialog;

  /**
   * Returns false when no dialog exists or it is already hidden.
   */
  public static boolean dismiss() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
        loadingDialog.dismiss();
        return true;
    }
    return false;
  }

  public static void show(Activity context) {
    if (context == null) {
      return;
    }
    // Owners are compared by reference, so a dialog from another Activity is never reused.
    if (loadingDialog != null && loadingDialog.getOwnerActivity() != context) {
      Activity owner = loadingDialog.getOwnerActivity();
      // Only a still-running owner gets a dismiss; the reference is cleared either way.
      if (loadingDialog.isShowing() && owner != null && !owner.isFinishing()) {
        loadingDialog.dismiss();
      }
      loadingDialog = null;
    }
    if (loadingDialog == null) {
        float scale = context.getResources().getDisplayMetrics().density;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        View contentView =
                context.getLayoutInflater().inflate(R.layout.AnnA465nnn8, null);
        View loadingView = contentView.findViewById(R.id.Cbb2bbb682C);
        // The empty listener makes the view clickable, so taps on it are consumed.
        loadingView.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
              }
            });
        builder.setView(contentView);
        loadingDialog = builder.create();
        loadingDialog.setOwnerActivity(context);
        if (loadingDialog.getWindow() != null) {
          loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
          loadingDialog.getWindow().setDimAmount(0);
          loadingDialog.show();
          // Size the window to 92 x 80 dp.
          loadingDialog.getWindow().setLayout(Math.round(92 * scale), Math.round(80 * scale));
        }
    } else {
      // A repeated call while visible does nothing.
      if (!loadingDialog.isShowing()) {
        loadingDialog.show();
      }
    }
  }
}
