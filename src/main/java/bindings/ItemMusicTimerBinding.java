/*
 * View binding for the item_music_timer layout: a FrameLayout root with container, img1, title and
 * time. inflate builds the view unattached and adds it to the parent only when asked. bind
 * resolves the four children in that order and stops at the first one it cannot find, throwing
 * with that view's resource name.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class ItemMusicTimerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView time;

  private ItemMusicTimerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container, @NonNull ImageView img1, @NonNull TextView title, @NonNull TextView time) {
    this.rootView = rootView;
    this.container = container;
    this.img1 = img1;
    this.title = title;
    this.time = time;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_music_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicTimerBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so the break leaves id on the failing view. If img1
    // is missing, title and time are never searched and the message names img1.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root must be a FrameLayout for this cast.
      return new ItemMusicTimerBinding((FrameLayout) rootView, container, img1, title, time);
    }
    // Turns the stored id into its package:type/entry resource name and appends it to the decoded
    // prefix of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
