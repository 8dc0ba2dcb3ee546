/*
 * Binds the recallImage layout: a FrameLayout root holding one ImageView found by id. inflate and
 * inflateAndAttach both end in bind, which looks up the child and fails fast if it is absent, so a
 * binding is only built once the ImageView exists.
 */
package SydeMex;

import app.text2.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.ui.recall.R;

public final class RecallImageBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout_;

    @NonNull
    public final ImageView imageView;

    public RecallImageBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView imageView) {
      this.rootLayout_ = rootLayout;
      this.imageView = imageView;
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
    public static RecallImageBinding inflate(@NonNull LayoutInflater inflater) {
      return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static RecallImageBinding inflateAndAttach(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {

      @NonNull
      View view = inflater.inflate(R.layout.recallImage, parent, false);
      // Inflation never attaches by itself; when attachToParent is true the view is added here,
      // and parent must then be non-null.
      if (attachToParent) {
        parent.addView(view);
      }
      return bind(view);
    }

    @NonNull
    public static RecallImageBinding bind(@NonNull View rootView) {
      @NonNull
      String missingId;
      int id = R.id.recallImage;
      // The lookup searches under rootView for the id; a null result means the inflated layout has
      // no view with that id.
      ImageView imageView = ViewBindings.findChildViewById(
		  rootView, id
	  );
      if (imageView == null) {
        // The exception message ends with the full resource name of the missing id, so the absent
        // view can be told from the exception text alone.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(
				"",
				"").concat( missingId));
      }
      return new RecallImageBinding((FrameLayout) rootView, imageView);
    }
}
