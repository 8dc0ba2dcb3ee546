/*
 * Binds the seat_info layout: a LinearLayout root holding a container view and three TextViews for
 * type, price and count. inflate creates the views and passes the root to bind. bind resolves each
 * child by id in a fixed order and returns a complete binding, or throws with the resource name of
 * the first missing id. Fields are final and set only by the private constructor.
 */
package app.flight.databinding;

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

/** View binding of layout seat_info (SeatInfoAdapter). */
public final class SeatInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed as a plain View, so any view class under this id satisfies bind, unlike the TextView
     * fields, whose class is checked.
     */
    @NonNull
    public final View container;

    @NonNull
    public final TextView typeText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView countText;

    /**
     * Private, so instances come only from bind, which ensures every argument is non-null.
     */
    private SeatInfoBinding(@NonNull LinearLayout rootView,
            @NonNull View container,
            @NonNull TextView typeText,
            @NonNull TextView priceText,
            @NonNull TextView countText) {
        this.rootView = rootView;
        this.container = container;
        this.typeText = typeText;
        this.priceText = priceText;
        this.countText = countText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SeatInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SeatInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's root rather than parent, which is what
        // bind needs.
        View root = inflater.inflate(R.layout.seat_info, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SeatInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Order is container, typeText, priceText, countText. For example, a layout missing both
        // priceText and countText fails naming priceText.
        missingId: {
            id = R.id.container;
            View container = ViewBindings.<View>findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.typeText;
            TextView typeText = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (typeText == null) {
                break missingId;
            }

            id = R.id.priceText;
            TextView priceText = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.countText;
            TextView countText = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the cast throws ClassCastException if
            // seat_info's root is not a LinearLayout.
            return new SeatInfoBinding((LinearLayout) rootView, container, typeText, priceText, countText);
        }
        // id still holds the value whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
