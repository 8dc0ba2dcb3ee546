/*
 * Binds the score_item layout, a LinearLayout root with three TextViews, a marker view, an
 * ImageView and a nested LinearLayout, all looked up by id. inflate always ends in bind, and bind
 * returns a binding only when all six children exist; otherwise it throws with the first missing
 * id. Because lookups search the subtree of whatever root is passed, a row inflated elsewhere can
 * be bound by handing bind that row's root.
 */
package CashDialogBindings;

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

/** View binding of layout score_item (generated form). */
public final class ScoreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final View currentMarker;

  @NonNull
  public final ImageView scoreIcon;

  @NonNull
  public final LinearLayout scoreLayout;

  @NonNull
  public final TextView scoreText;

  private ScoreItemBinding(@NonNull LinearLayout rootView, @NonNull TextView levelText, @NonNull TextView rateText, @NonNull View currentMarker, @NonNull ImageView scoreIcon, @NonNull LinearLayout scoreLayout, @NonNull TextView scoreText) {
    this.rootView = rootView;
    this.levelText = levelText;
    this.rateText = rateText;
    this.currentMarker = currentMarker;
    this.scoreIcon = scoreIcon;
    this.scoreLayout = scoreLayout;
    this.scoreText = scoreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build the root's layout params for that
    // parent without adding the root to it.
    View root = inflater.inflate(R.layout.score_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order levelText, rateText, currentMarker, scoreIcon, scoreLayout,
    // scoreText; the first null ends the block with id still set to that view's id.
    missingId: {
      id = R.id.levelText;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.rateText;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.currentMarker;
      View currentMarker = ViewBindings.findChildViewById(rootView, id);
      if (currentMarker == null) {
        break missingId;
      }

      id = R.id.scoreIcon;
      ImageView scoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (scoreIcon == null) {
        break missingId;
      }

      id = R.id.scoreLayout;
      // Each search starts at the root's children, so scoreText is found whether or not it sits
      // inside scoreLayout.
      LinearLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.scoreText;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      return new ScoreItemBinding((LinearLayout) rootView, levelText, rateText, currentMarker, scoreIcon, scoreLayout, scoreText);
    }
    // Resolves the stored id to a name such as package:id/scoreText for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
