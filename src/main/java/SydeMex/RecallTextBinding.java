/*
 * Binds the recallText layout: a LinearLayout root with two TextViews looked up by id. bind checks
 * each id in turn and throws on the first one missing, so a binding exists only when both views
 * were found. The root is stored twice, as rootLayout_ and as contentLayout, so both fields refer
 * to the same view.
 */
package SydeMex;

import app.text2.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.ui.recall.R;

public final class RecallTextBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout_;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    public RecallTextBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout contentLayout,
        @NonNull TextView firstText, @NonNull TextView secondText) {
      this.rootLayout_ = rootLayout;
      this.contentLayout = contentLayout;
      this.firstText = firstText;
      this.secondText = secondText;
    }

    @NonNull
    public LinearLayout getRootLayout() {
      return rootLayout_;
    }

    @NonNull
    @Override
    public View getRoot() {
      return rootLayout_;
    }

    @NonNull
    public static RecallTextBinding inflate(@NonNull LayoutInflater inflater) {
      return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static RecallTextBinding inflateAndAttach(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {

      @NonNull
      View view = inflater.inflate(R.layout.recallText, parent, false);
      // parent must be non-null when attachToParent is true, since inflation itself never attaches
      // the view.
      if (attachToParent) {
        parent.addView(view);
      }
      return bind(view);
    }

    @NonNull
    public static RecallTextBinding bind(@NonNull View rootView) {
      int id;
      @NonNull
      String missingId;
      // The root view itself serves as the content layout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException first. Lookups then run in a fixed order, first text then second, and
      // if both are missing only the first id's name appears in the exception.
      id = R.id.recallFirstText;
      TextView firstText =  ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        // The message is suffixed with the resource name of the absent id.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(
				"",
				"").concat(missingId));
      }

      id = R.id.recallSecondText;
      TextView secondText =  ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(
				"",
				"").concat(missingId));
      }

      return new RecallTextBinding((LinearLayout) rootView, contentLayout, firstText, secondText);
    }
}
