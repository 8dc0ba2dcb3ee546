/*
 * Binds the day_group layout, a LinearLayout holding a day title, a nested RecyclerView and a
 * divider view. inflate creates the tree, and bind resolves the three children by id in order.
 * bind throws a NullPointerException naming the first child that is absent, so every returned
 * instance has all views set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class DayGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View divider;

  private DayGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView dayTitle, @NonNull RecyclerView recyclerView, @NonNull View divider) {
    this.rootView = rootView;
    this.dayTitle = dayTitle;
    this.recyclerView = recyclerView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. When inflated under a parent, the parent supplies layout
    // params and addView does the only attach.
    View root = inflater.inflate(R.layout.day_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dayTitle;
      TextView dayTitle = ViewBindings.findChildViewById(rootView, id);
      if (dayTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Must be a RecyclerView or a subclass; a different class under this id fails the generic
      // cast at assignment.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new DayGroupBinding((LinearLayout) rootView, dayTitle, recyclerView, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if divider is missing, id is R.id.divider and its resource name ends the message.
    // The title and list already found are discarded.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
