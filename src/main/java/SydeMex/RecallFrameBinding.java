/*
 * Wraps the root FrameLayout of the recallFrame layout in a ViewBinding. inflate delegates to
 * inflateAndAttach, which inflates the layout and hands the view to bind, the one place that
 * builds the binding.
 */
package SydeMex;

import app.text2.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mobile.ui.recall.R;

public final class RecallFrameBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout_;

    public RecallFrameBinding(@NonNull FrameLayout rootLayout) {
      this.rootLayout_ = rootLayout;
    }

    @NonNull
    public FrameLayout getRootLayout() {
      return rootLayout_;
    }

    @NonNull
    @Override
    public View getRoot() {
      return rootLayout_;
    }

    @NonNull
    public static RecallFrameBinding inflate(@NonNull LayoutInflater inflater) {
      return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static RecallFrameBinding inflateAndAttach(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {

      @NonNull
      View view = inflater.inflate(R.layout.recallFrame, parent, false);
      // The layout is inflated detached, so parent only supplies layout parameters; attaching
      // happens here instead, and parent must be non-null whenever attachToParent is true.
      if (attachToParent) {
        parent.addView(view);
      }
      return bind(view);
    }

    @NonNull
    public static RecallFrameBinding bind(@NonNull View rootView) {
      if (rootView == null) {
        throw new NullPointerException(StringDecoder.decode("",
				""));
      }
      // A root that is not a FrameLayout fails here with a ClassCastException.
      return new RecallFrameBinding((FrameLayout) rootView);
    }
}
