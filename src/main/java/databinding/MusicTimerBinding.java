/*
 * Binds the music_timer layout, whose root is a ConstraintLayout rather than the LinearLayout used
 * by the other bindings here. inflate creates the views and forwards the root to bind. bind finds
 * headerView, coverImage, titleText, playButton and seekBar in that order and throws a
 * NullPointerException naming the first missing id, so every field is non-null in a finished
 * binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.mob.ui.solnerel.HeaderView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class MusicTimerBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, and getRoot narrows its return type to match, so callers get
   * ConstraintLayout methods without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final SeekBar seekBar;

  private MusicTimerBinding(@NonNull ConstraintLayout rootView, @NonNull HeaderView headerView, @NonNull ImageView coverImage, @NonNull TextView titleText, @NonNull ImageView playButton, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.playButton = playButton;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.music_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicTimerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headerView;
      // Casting to HeaderView here means the layout must declare that class or a subclass under
      // headerView. A different class throws ClassCastException.
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.playButton;
      // playButton is an ImageView, so a plain Button under this id fails the cast, while an
      // ImageButton passes since it extends ImageView.
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all five
      // children were found.
      return new MusicTimerBinding((ConstraintLayout) rootView, headerView, coverImage, titleText, playButton, seekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
