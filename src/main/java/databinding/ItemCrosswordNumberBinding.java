/*
 * Binds the item_crossword_number layout, exposing its LinearLayout root, two TextViews and two
 * ImageViews. inflate builds the views and passes the root to bind. bind finds statusText,
 * numberText, rewardIcon and statusIcon in that order and throws a NullPointerException naming the
 * first absent id, so an instance always has all four.
 */
package databinding;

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

public final class ItemCrosswordNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView numberText;

  /**
   * rewardIcon and statusIcon are both ImageViews, so swapped ids in the layout would still bind,
   * with each field holding the other icon.
   */
  @NonNull
  public final ImageView rewardIcon;

  @NonNull
  public final ImageView statusIcon;

  private ItemCrosswordNumberBinding(@NonNull LinearLayout rootView, @NonNull TextView statusText, @NonNull TextView numberText, @NonNull ImageView rewardIcon, @NonNull ImageView statusIcon) {
    this.rootView = rootView;
    this.statusText = statusText;
    this.numberText = numberText;
    this.rewardIcon = rewardIcon;
    this.statusIcon = statusIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrosswordNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrosswordNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true throws from addView, so attaching requires a real
    // parent.
    View root = inflater.inflate(R.layout.item_crossword_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrosswordNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.numberText;
      // A view under numberText that is not a TextView fails the cast in this assignment with
      // ClassCastException, before the null check runs.
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.rewardIcon;
      ImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      return new ItemCrosswordNumberBinding((LinearLayout) rootView, statusText, numberText, rewardIcon, statusIcon);
    }
    // Example: with only statusIcon absent, the first three lookups succeed and the error names
    // statusIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
