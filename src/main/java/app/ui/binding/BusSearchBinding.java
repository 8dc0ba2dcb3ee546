/*
 * Binds the bus search layout's three mode buttons and the frame below them. bind fetches each by
 * id in a fixed order and returns a fully populated binding, or throws naming the first id it
 * could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class BusSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView trainButton;

  @NonNull
  public final TextView flightButton;

  @NonNull
  public final TextView statusButton;

  /**
   * A FrameLayout slot in the layout; bind requires it just like the buttons, so a layout without
   * it fails to bind.
   */
  @NonNull
  public final FrameLayout container;

  private BusSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView trainButton, @NonNull TextView flightButton, @NonNull TextView statusButton, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.trainButton = trainButton;
    this.flightButton = flightButton;
    this.statusButton = statusButton;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form: no parent and no attach, so the root's layout_ attributes go
    // unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout parameters, then adds the view by hand when asked,
    // so bind sees the layout root.
    View root = inflater.inflate(R.layout.bus_search, parent, false);
    if (attachToParent) {
      // Throws NullPointerException here if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.trainButton;
      TextView trainButton = ViewBindings.findChildViewById(rootView, id);
      if (trainButton == null) {
        break missingId;
      }
      id = R.id.flightButton;
      TextView flightButton = ViewBindings.findChildViewById(rootView, id);
      if (flightButton == null) {
        break missingId;
      }
      id = R.id.statusButton;
      TextView statusButton = ViewBindings.findChildViewById(rootView, id);
      if (statusButton == null) {
        break missingId;
      }
      // Checked last: a layout lacking only the container gets past all three buttons before
      // failing on this id.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      return new BusSearchBinding((LinearLayout) rootView, trainButton, flightButton, statusButton, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException's message ends with the absent id's resource name.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
