/*
 * Holds typed references to the views of the frame_layout resource. inflate builds the view tree,
 * adds it to the parent only when asked, and passes it to bind. bind looks up the one required
 * child by id and builds the binding, using the root itself as both rootView and frame. If the
 * child is missing, bind throws a NullPointerException whose message ends with the resource name
 * of that id.
 */
package ui.binding;

import ui.widget.AppConfigParser;

import app.text2.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mobile.ui.flop.R;

public final class FrameLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AppConfigParser content;

  public FrameLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull AppConfigParser content) {
    this.rootView = rootView;
    this.frame = frame;
    this.content = content;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so parent is used only for layout parameters. Attaching is
    // done by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frame_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child view was not found; id then holds its id.
    int id;
    missingId: {
      // The root doubles as frame, so the layout's root must be a FrameLayout or this cast throws
      // ClassCastException.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.content;
      AppConfigParser content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new FrameLayoutBinding((FrameLayout) rootView, frame, content);
    }
    // Reached only after the break. getResourceName turns the numeric id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
