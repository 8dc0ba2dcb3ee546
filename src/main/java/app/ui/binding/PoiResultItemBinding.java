/*
 * Gives typed access to the poi_result_item layout: a LinearLayout root with name and address
 * TextViews. inflate creates the tree, optionally adds it to a parent, and passes the root to
 * bind. bind finds name and then address by id and constructs the binding, or throws on the first
 * one that is missing. Since all fields are final and non-null, a caller can set the texts on a
 * binding right away without further checks.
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

/** View binding of layout poi_result_item (app.bus.PoiResultAdapter). */
public final class PoiResultItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView address;

    private PoiResultItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView name,
            @NonNull TextView address) {
        this.rootView = rootView;
        this.name = name;
        this.address = address;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PoiResultItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PoiResultItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root parent-based layout params while still
        // returning the root itself; with attachToParent true, parent must be non-null for
        // addView.
        View root = inflater.inflate(R.layout.poi_result_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PoiResultItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.name;
            TextView name = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.address;
            TextView address = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            // Reached when both children were found; throws ClassCastException if the layout's
            // root is not a LinearLayout.
            return new PoiResultItemBinding((LinearLayout) rootView, name, address);
        }
        // id names the view whose lookup failed, e.g. the address id when name exists but address
        // does not; that id's resource name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
