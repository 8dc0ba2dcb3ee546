/*
 * Inflates item_sign_in_day and binds six children under a ConstraintLayout root: day and money
 * texts, normal and big icons, a big label and a check mark. inflate only builds the tree and
 * delegates to bind. bind runs six ordered lookups and constructs the binding only when all
 * succeed, so every public field is set once and never null.
 */
package CashDialogBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class ItemSignInDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final ImageView normalIcon;

  @NonNull
  public final ImageView bigIcon;

  @NonNull
  public final TextView bigLabel;

  @NonNull
  public final ImageView checkMark;

  private ItemSignInDayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dayText, @NonNull TextView moneyText, @NonNull ImageView normalIcon, @NonNull ImageView bigIcon, @NonNull TextView bigLabel, @NonNull ImageView checkMark) {
    this.rootView = rootView;
    this.dayText = dayText;
    this.moneyText = moneyText;
    this.normalIcon = normalIcon;
    this.bigIcon = bigIcon;
    this.bigLabel = bigLabel;
    this.checkMark = checkMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignInDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignInDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned even when attaching, because the inflater is told not to
    // attach and addView is called separately; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_sign_in_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignInDayBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is dayText, moneyText, normalIcon, bigIcon, bigLabel, checkMark; a missing
    // bigIcon, for instance, leaves id at R.id.bigIcon and skips the last two lookups.
    missingId: {
      id = R.id.dayText;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.moneyText;
      TextView moneyText = ViewBindings.findChildViewById(rootView, id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.normalIcon;
      ImageView normalIcon = ViewBindings.findChildViewById(rootView, id);
      if (normalIcon == null) {
        break missingId;
      }

      id = R.id.bigIcon;
      ImageView bigIcon = ViewBindings.findChildViewById(rootView, id);
      if (bigIcon == null) {
        break missingId;
      }

      id = R.id.bigLabel;
      TextView bigLabel = ViewBindings.findChildViewById(rootView, id);
      if (bigLabel == null) {
        break missingId;
      }

      id = R.id.checkMark;
      ImageView checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      // The cast requires the layout root to be the androidx ConstraintLayout; any other root type
      // throws a ClassCastException.
      return new ItemSignInDayBinding((ConstraintLayout) rootView, dayText, moneyText, normalIcon, bigIcon, bigLabel, checkMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the missing id completes the message of the thrown exception.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
