/*
 * Gives typed access to a row layout holding a LinearLayout root and one TextView child. Both
 * inflate overloads end in bind, which can also wrap a view inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class TextRowBinding63 implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView textView;

    public TextRowBinding63(
            @NonNull LinearLayout rootView,
            @NonNull TextView textView
    ) {
        this.rootLayout = rootView;
        this.textView = textView;
    }

    /**
     * Finds the TextView among rootView's descendants by id; rootView must itself be a
     * LinearLayout, or the cast below throws ClassCastException.
     */
    @NonNull
    public static TextRowBinding63 bind(@NonNull View rootView) {
        int id;
        id = R.id.Ee7Eeeee273;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        // A missing child throws NullPointerException whose message ends with the id's resource
        // name.
        if (textView == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException(StringDecoder.decode("","").concat(resourceName));
        }

        return new TextRowBinding63((LinearLayout) rootView, textView);
    }

    @NonNull
    public static TextRowBinding63 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextRowBinding63 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates without attaching, so parent only supplies layout parameters and bind gets the
        // inflated root, not the parent.
        View root = inflater.inflate(R.layout.D801bbD2bbb, parent, false);
        // The parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }
}
