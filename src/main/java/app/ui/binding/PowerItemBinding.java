/*
 * Binds the power_item layout: an icon ImageView and a title TextView under a LinearLayout root.
 * The inflate overloads create the tree and delegate to bind, which resolves icon and then title
 * by id and builds the binding through the constructor. A missing child makes bind throw a
 * NullPointerException naming its id. The public constructor also accepts views built elsewhere,
 * without any lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class PowerItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    /**
     * Public, and it takes the views as given; the id checks happen only in bind.
     */
    public PowerItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView icon,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PowerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PowerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeping attach false in the inflater call makes the return value the layout root; parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.power_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PowerItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.<ImageView>findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when icon and title were both found; throws ClassCastException if the
            // root is not a LinearLayout.
            return new PowerItemBinding((LinearLayout) rootView, icon, title);
        }
        // Only the first missing id is named; if both are missing, the message names icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
