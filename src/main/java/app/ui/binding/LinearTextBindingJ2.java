/*
 * Gives typed access to a layout made of a LinearLayout root and one TextView within it. Callers
 * inflate through an inflate overload, which finishes in bind, or call bind on a view they already
 * have; bind finds the TextView, throws if it is missing and then stores both views.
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

public final class LinearTextBindingJ2 implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView textView;

    public LinearTextBindingJ2(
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
    public static LinearTextBindingJ2 bind(@NonNull View rootView) {

        // Only descendants of rootView are searched, so the TextView must sit inside the root.
        int id = R.id.E363hhEhhh3;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
            // A missing view throws NullPointerException whose message ends with the resource name
            // of the id, in the package:type/entry form.
            throw new NullPointerException(StringDecoder.decode("",
                    "")
                    .concat(rootView.getResources().getResourceName(id)));
        }

        // ClassCastException is thrown here when the root of the bound view is not a LinearLayout.
        return new LinearTextBindingJ2((LinearLayout) rootView, textView);
    }

    @NonNull
    public static LinearTextBindingJ2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    @NonNull
    public static LinearTextBindingJ2 inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only informs layout params during inflation; addView below attaches it, and a
        // true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.F795eFeeee3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
