/*
 * Binds the home_func_item layout: bind looks up five required children in a fixed order, card,
 * icon, adorn, title and desc, and wraps them with the LinearLayout root. The lookup stops at the
 * first missing child, so only that one is named in the NullPointerException. Both inflate
 * overloads end in bind, so every path checks the same children.
 */
package ads.dialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class HomeFuncItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView adorn;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView desc;

  private HomeFuncItemBinding(@NonNull LinearLayout rootView, @NonNull CardView card, @NonNull ImageView icon, @NonNull ImageView adorn, @NonNull TextView title, @NonNull TextView desc) {
    this.rootView = rootView;
    this.card = card;
    this.icon = icon;
    this.adorn = adorn;
    this.title = title;
    this.desc = desc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFuncItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFuncItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout params; the child is added below on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_func_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFuncItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break leaves id at the child that was not found;
      // e.g. with title absent, id is R.id.title.
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.adorn;
      ImageView adorn = ViewBindings.findChildViewById(rootView, id);
      if (adorn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // Reached only when all five were found; a root that is not a LinearLayout makes the cast
      // throw.
      return new HomeFuncItemBinding((LinearLayout) rootView, card, icon, adorn, title, desc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
