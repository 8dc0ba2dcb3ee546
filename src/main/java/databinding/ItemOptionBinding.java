/*
 * Binds the item_option layout: a LinearLayout root, a View found by item and a TextView found by
 * title. inflate creates the views and forwards the root to bind, which looks up item then title
 * and fails with a NullPointerException ending with the missing id's resource name.
 */
package databinding;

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

/** View binding of layout item_option (OptionAdapter, AltOptionAdapter). */
public final class ItemOptionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View item;

    @NonNull
    public final TextView title;

    private ItemOptionBinding(@NonNull LinearLayout rootView,
            @NonNull View item,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.item = item;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOptionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.item;
            View item = ViewBindings.<View>findChildViewById(rootView, id);
            if (item == null) {
                break missingId;
            }

            id = R.id.title;
            // The explicit type argument makes the cast visible: a view under title that is not a
            // TextView throws ClassCastException here.
            TextView title = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // item is a plain View, so only its presence is checked. The root must be a
            // LinearLayout or this cast fails.
            return new ItemOptionBinding((LinearLayout) rootView, item, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
