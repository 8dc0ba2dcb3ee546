/*
 * Binds a single layout by keeping its LinearLayout root and one TextView beneath it. The inflate
 * overloads produce the view and pass it to bind, and bind is the one step that locates the
 * TextView and throws if it is absent, so an instance always holds both views.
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

import neo.android.ctscroge.tjb.R;
import app.text2.StringDecoder;

public final class LinearTextBindingI2 implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView textView;

    public LinearTextBindingI2(
            @NonNull LinearLayout rootView, @NonNull TextView textView1) {
        root = rootView;
        textView = textView1;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static LinearTextBindingI2 bind(@NonNull View rootView) {

        // The id is searched for below rootView only; the root itself is not checked.
        int id = R.id.Ii3i331iIii;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
            throw new NullPointerException(StringDecoder.decode("",
                    "")
                    .concat(rootView.getResources().getResourceName(id)));
        }

        // The cast requires the root element to be a LinearLayout, or ClassCastException is
        // thrown.
        return new LinearTextBindingI2((LinearLayout) rootView, textView);
    }

    @NonNull
    public static LinearTextBindingI2 inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no parent-based layout params are built and nothing is attached; the
        // caller adds getRoot().
        return inflate(inflater, null, false);
    }


    @NonNull
    public static LinearTextBindingI2 inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.F674ee8eFee, parent, false);
        // Attaching after inflation with false means parent must be non-null whenever
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
