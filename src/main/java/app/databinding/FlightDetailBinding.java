/*
 * Binds the flight_detail layout: a LinearLayout root, two ImageView buttons and twelve TextViews
 * for title, subtitle, airline, flight number, departure and arrival details, duration and price.
 * inflate creates the view tree and passes it to bind, which checks the fourteen ids in
 * declaration order and builds the object only when all are found. The first missing id stops the
 * checks and is reported in a NullPointerException with its resource name. The fields are public
 * and final; the class holds references only and fills in no text, so callers set every value
 * themselves.
 */
package app.databinding;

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

/** View binding of layout flight_detail (FlightDetailActivity). */
public final class FlightDetailBinding implements ViewBinding {
    /**
     * Public, so callers can read the root directly as well as through getRoot.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed as ImageView, like closeButton; a view with either id that is not an ImageView fails
     * the cast in bind.
     */
    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView airlineView;

    @NonNull
    public final TextView flightNoView;

    /**
     * Departure is split across depView, depDateView and depTimeView; each is a separate TextView,
     * and nothing here formats or combines their values.
     */
    @NonNull
    public final TextView depView;

    @NonNull
    public final TextView depDateView;

    @NonNull
    public final TextView depTimeView;

    /**
     * Arrival mirrors departure with arrView, arrDateView and arrTimeView, each set on its own by
     * callers.
     */
    @NonNull
    public final TextView arrView;

    @NonNull
    public final TextView arrDateView;

    @NonNull
    public final TextView arrTimeView;

    /**
     * durationView and priceView are plain text targets; this class computes neither value, and
     * callers supply the strings.
     */
    @NonNull
    public final TextView durationView;

    @NonNull
    public final TextView priceView;

    /**
     * Private; parameters arrive in the same order as the lookups in bind, and each is stored
     * without further checks because bind has already rejected null.
     */
    private FlightDetailBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView backButton,
            @NonNull ImageView closeButton,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView,
            @NonNull TextView airlineView,
            @NonNull TextView flightNoView,
            @NonNull TextView depView,
            @NonNull TextView depDateView,
            @NonNull TextView depTimeView,
            @NonNull TextView arrView,
            @NonNull TextView arrDateView,
            @NonNull TextView arrTimeView,
            @NonNull TextView durationView,
            @NonNull TextView priceView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.airlineView = airlineView;
        this.flightNoView = flightNoView;
        this.depView = depView;
        this.depDateView = depDateView;
        this.depTimeView = depTimeView;
        this.arrView = arrView;
        this.arrDateView = arrDateView;
        this.arrTimeView = arrTimeView;
        this.durationView = durationView;
        this.priceView = priceView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlightDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root's layout_ attributes are not turned into layout
        // parameters until the view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlightDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the view; attaching happens below only when asked, and a
        // null parent with attachToParent true throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.flight_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlightDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.backButton;
            // The explicit type argument sets the cast target, so a child with this id that is not
            // an ImageView throws a ClassCastException here rather than later.
            ImageView backButton = ViewBindings.<ImageView>findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.closeButton;
            ImageView closeButton = ViewBindings.<ImageView>findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.subtitleView;
            TextView subtitleView = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.airlineView;
            TextView airlineView = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (airlineView == null) {
                break missingId;
            }

            id = R.id.flightNoView;
            TextView flightNoView = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (flightNoView == null) {
                break missingId;
            }

            id = R.id.depView;
            TextView depView = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (depView == null) {
                break missingId;
            }

            id = R.id.depDateView;
            TextView depDateView = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (depDateView == null) {
                break missingId;
            }

            id = R.id.depTimeView;
            TextView depTimeView = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (depTimeView == null) {
                break missingId;
            }

            id = R.id.arrView;
            TextView arrView = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (arrView == null) {
                break missingId;
            }

            id = R.id.arrDateView;
            TextView arrDateView = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (arrDateView == null) {
                break missingId;
            }

            id = R.id.arrTimeView;
            TextView arrTimeView = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (arrTimeView == null) {
                break missingId;
            }

            id = R.id.durationView;
            TextView durationView = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (durationView == null) {
                break missingId;
            }

            id = R.id.priceView;
            TextView priceView = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (priceView == null) {
                break missingId;
            }

            // All fourteen children were found; the root must still be a LinearLayout or the cast
            // throws a ClassCastException.
            return new FlightDetailBinding((LinearLayout) rootView, backButton, closeButton, titleView, subtitleView, airlineView, flightNoView, depView, depDateView, depTimeView, arrView, arrDateView, arrTimeView, durationView, priceView);
        }
        // Checks stop at the first failure: if depDateView and priceView are both missing, id is
        // R.id.depDateView, since the block was left at the eighth lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
