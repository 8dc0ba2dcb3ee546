/*
 * Binds the user centre layout: bind finds the back button and the list by id under the root, then
 * builds the object, or throws naming the first id it could not find.
 */
package app.ui.CashDialogBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class ActivityUserCenterBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any kind of view with this id satisfies bind; callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View backButton;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityUserCenterBinding(@NonNull LinearLayout rootView, @NonNull View backButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand below, so bind always gets the layout root, never the
    // parent.
    View root = inflater.inflate(R.layout.activity_user_center, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backButton;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the layout's root is not a LinearLayout.
      return new ActivityUserCenterBinding((LinearLayout) rootView, backButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
