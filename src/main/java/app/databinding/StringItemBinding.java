/*
 * Binds one string_item row, a LinearLayout root holding a TextView and a separate click view.
 * inflate builds the row, and bind resolves both views by id, returning a complete binding or
 * throwing for the first id it cannot find.
 */
package app.databinding;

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

/** View binding of layout string_item (StringBindingAdapter). */
public final class StringItemBinding implements ViewBinding {
    /**
     * Public as well as returned by getRoot, so callers may use either; they refer to the same
     * view.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final View clickView;

    private StringItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView textView,
            @NonNull View clickView) {
        this.rootView = rootView;
        this.textView = textView;
        this.clickView = clickView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StringItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StringItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.string_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StringItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.textView;
            TextView textView = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.clickView;
            // Typed as a plain View, so any view class carrying the clickView id is accepted,
            // while textView must be a TextView.
            View clickView = ViewBindings.<View>findChildViewById(rootView, id);
            if (clickView == null) {
                break missingId;
            }

            return new StringItemBinding((LinearLayout) rootView, textView, clickView);
        }
        // Runs only after a break. With textView missing, the message ends in id/textView even if
        // clickView is missing too, because textView is looked up first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
