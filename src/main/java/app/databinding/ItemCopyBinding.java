/*
 * Holds typed references to the four child views of the item_copy layout under a LinearLayout
 * root. Both inflate overloads lead into bind. bind looks up each child by id in a fixed order and
 * either builds the binding or throws, naming the first id it did not find. The fields are final
 * and set once by the private constructor, so a binding always refers to one view tree.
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

/** View binding of layout item_copy (BusCopyAdapter, PlaneCopyAdapter). */
public final class ItemCopyBinding implements ViewBinding {
    /**
     * Public here, so callers can reach the root directly as well as through getRoot.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView cityText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView telText;

    @NonNull
    public final View copyView;

    private ItemCopyBinding(@NonNull LinearLayout rootView,
            @NonNull TextView cityText,
            @NonNull TextView addressText,
            @NonNull TextView telText,
            @NonNull View copyView) {
        this.rootView = rootView;
        this.cityText = cityText;
        this.addressText = addressText;
        this.telText = telText;
        this.copyView = copyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCopyBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout params from a parent and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCopyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root rather than parent,
        // which is the view bind needs. Attaching is then done by hand with addView.
        View root = inflater.inflate(R.layout.item_copy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCopyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.cityText;
            // findChildViewById searches below rootView's children, so the root itself never
            // matches. The TextView type is unchecked, so a view of another class under this id
            // fails with ClassCastException here.
            TextView cityText = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (cityText == null) {
                break missingId;
            }

            id = R.id.addressText;
            TextView addressText = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            id = R.id.telText;
            TextView telText = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (telText == null) {
                break missingId;
            }

            id = R.id.copyView;
            View copyView = ViewBindings.<View>findChildViewById(rootView, id);
            if (copyView == null) {
                break missingId;
            }

            // The cast runs only after every child is found. A layout that lacks a child therefore
            // reports that id before a wrong root type could surface.
            return new ItemCopyBinding((LinearLayout) rootView, cityText, addressText, telText, copyView);
        }
        // id still holds the value set just before the failed lookup. For example, if telText and
        // copyView are both absent, the message names telText because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
