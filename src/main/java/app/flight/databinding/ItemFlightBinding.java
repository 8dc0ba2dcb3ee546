/*
 * Holds typed references to the seven required children of the item_flight layout, whose root must
 * be a LinearLayout. inflate creates a row's views and hands them to bind. bind resolves each
 * child by id in a fixed order and either returns a complete binding or throws with the first
 * missing id's resource name. The constructor is private, so only inflate or bind can create an
 * instance.
 */
package app.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** View binding of layout item_flight (FlightAdapter). */
public final class ItemFlightBinding implements ViewBinding {
    /**
     * Public here, unlike bindings that keep the root private; getRoot returns this same object.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView departureTime;

    @NonNull
    public final TextView departureName;

    @NonNull
    public final TextView arrivalTime;

    @NonNull
    public final TextView arrivalName;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView airline;

    /**
     * Must be a FrameLayout; the other six children are TextViews.
     */
    @NonNull
    public final FrameLayout adContainer;

    /**
     * Private, so every instance comes from bind, which ensures no argument is null.
     */
    private ItemFlightBinding(@NonNull LinearLayout rootView,
            @NonNull TextView departureTime,
            @NonNull TextView departureName,
            @NonNull TextView arrivalTime,
            @NonNull TextView arrivalName,
            @NonNull TextView price,
            @NonNull TextView airline,
            @NonNull FrameLayout adContainer) {
        this.rootView = rootView;
        this.departureTime = departureTime;
        this.departureName = departureName;
        this.arrivalTime = arrivalTime;
        this.arrivalName = arrivalName;
        this.price = price;
        this.airline = airline;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFlightBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot build layout params from the root's layout
        // attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFlightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the new root rather than parent; attaching happens
        // on the next lines instead.
        View root = inflater.inflate(R.layout.item_flight, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFlightBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Lookups run departureTime, departureName, arrivalTime, arrivalName, price, airline,
        // adContainer; only rootView's descendants are searched, never rootView itself.
        missingId: {
            id = R.id.departureTime;
            // The generic result is cast to TextView at this assignment, so a view of another
            // class under this id throws ClassCastException instead of breaking out.
            TextView departureTime = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (departureTime == null) {
                break missingId;
            }

            id = R.id.departureName;
            TextView departureName = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (departureName == null) {
                break missingId;
            }

            id = R.id.arrivalTime;
            TextView arrivalTime = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (arrivalTime == null) {
                break missingId;
            }

            id = R.id.arrivalName;
            TextView arrivalName = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (arrivalName == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.airline;
            TextView airline = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (airline == null) {
                break missingId;
            }

            id = R.id.adContainer;
            FrameLayout adContainer = ViewBindings.<FrameLayout>findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException if item_flight's root is not a
            // LinearLayout.
            return new ItemFlightBinding((LinearLayout) rootView, departureTime, departureName, arrivalTime, arrivalName, price, airline, adContainer);
        }
        // Builds the message from the full resource name of the id left behind by the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
