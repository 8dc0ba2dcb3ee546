/*
 * Binds a ConstraintLayout-rooted layout, exposing each of its views as a typed final field. The
 * views are origin and destination texts, start and end station names, two time values, titles, a
 * query button, a swap icon, a RecyclerView and a divider line. Both inflate overloads inflate the
 * layout and hand the root to bind, which resolves fourteen children by id in a set order. bind
 * builds the binding only when all fourteen are found; otherwise it throws with the resource name
 * of the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class Nullable2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout destinationArea;

    @NonNull
    public final TextView destinationCity;

    /**
     * A plain View, looked up under an id from a different generated resource class than the other
     * children.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView originCity;

    @NonNull
    public final TextView queryButton;

    @NonNull
    public final RecyclerView scenicSpotList;

    @NonNull
    public final ImageView swapIcon;

    @NonNull
    public final TextView timeValue;

    @NonNull
    public final TextView timeValueTwo;

    @NonNull
    public final TextView endStationName;

    @NonNull
    public final TextView rvTitle;

    @NonNull
    public final TextView startStationName;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView title;

    /**
     * Parameters follow bind's lookup order after the root and are stored without null checks;
     * only bind guarantees each is present.
     */
    public Nullable2(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout destinationArea,
            @NonNull TextView destinationCity,
            @NonNull View line,
            @NonNull TextView originCity,
            @NonNull TextView queryButton,
            @NonNull RecyclerView rvScenicSpot,
            @NonNull ImageView swapIcon,
            @NonNull TextView timeValue,
            @NonNull TextView timeValue2,
            @NonNull TextView tvEndStationName,
            @NonNull TextView tvRvTitle,
            @NonNull TextView tvStartStationName,
            @NonNull TextView tvSubTitle,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.destinationArea = destinationArea;
        this.destinationCity = destinationCity;
        this.divider = line;
        this.originCity = originCity;
        this.queryButton = queryButton;
        this.scenicSpotList = rvScenicSpot;
        this.swapIcon = swapIcon;
        this.timeValue = timeValue;
        this.timeValueTwo = timeValue2;
        this.endStationName = tvEndStationName;
        this.rvTitle = tvRvTitle;
        this.startStationName = tvStartStationName;
        this.subTitle = tvSubTitle;
        this.title = tvTitle;
    }

    /**
     * Returns rootView with its ConstraintLayout type, the same object getRoot returns as a View.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment, so the root has no parent-derived
     * layout params.
     */
    @NonNull
    public static Nullable2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Nullable2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false even when a parent is given: the inflater then returns the new root
        // rather than the parent, and attaching happens separately below.
        View root = inflater.inflate(R.layout.AA3n566nnnn, parent, false);
        // Calls addView on parent, so a true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Nullable2 bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Each step sets id before its lookup so that, on a null result, the break leaves id
            // naming that view. Views found by earlier lookups are discarded with the block.
            id = R.id.AAt236t8ttt;
            ConstraintLayout destinationArea = ViewBindings.<ConstraintLayout>findChildViewById(rootView, id);
            if (destinationArea == null) {
                break missingId;
            }

            id = R.id.AAuu3uuu8;
            TextView destinationCity = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (destinationCity == null) {
                break missingId;
            }

            // The divider's id is taken from another package's generated resource class. bind
            // still searches rootView's descendants for it like the rest, so the layout must use
            // that id.
            id = com.rjwfei.ddmeihe.R.id.line;
            View line = ViewBindings.<View>findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.B8ii873iiBi;
            TextView originCity = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (originCity == null) {
                break missingId;
            }

            id = R.id.BBggggg6192;
            TextView queryButton = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (queryButton == null) {
                break missingId;
            }

            // Only the list reference is bound; no adapter or layout manager is set on it here.
            id = R.id.BaB0aaaa873;
            RecyclerView rvScenicSpot = ViewBindings.<RecyclerView>findChildViewById(rootView, id);
            if (rvScenicSpot == null) {
                break missingId;
            }

            id = R.id.BeeB4057eee;
            ImageView swapIcon = ViewBindings.<ImageView>findChildViewById(rootView, id);
            if (swapIcon == null) {
                break missingId;
            }

            id = R.id.Bhh8h531hhB;
            TextView timeValue = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (timeValue == null) {
                break missingId;
            }

            id = R.id.Bhhh720Bhh;
            TextView timeValue2 = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (timeValue2 == null) {
                break missingId;
            }

            id = R.id.BwB7ww911ww;
            TextView tvEndStationName = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (tvEndStationName == null) {
                break missingId;
            }

            id = R.id.CCf7fff446f;
            TextView tvRvTitle = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (tvRvTitle == null) {
                break missingId;
            }

            id = R.id.CCnnnnn7060;
            TextView tvStartStationName = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (tvStartStationName == null) {
                break missingId;
            }

            id = R.id.Cb0C370bbbb;
            TextView tvSubTitle = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.KaaaaK0a609;
            TextView tvTitle = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires rootView to be a ConstraintLayout; another root type throws
            // ClassCastException even after all fourteen lookups succeed.
            return new Nullable2((ConstraintLayout) rootView, destinationArea, destinationCity,
                    line, originCity, queryButton, rvScenicSpot, swapIcon, timeValue, timeValue2,
                    tvEndStationName, tvRvTitle, tvStartStationName, tvSubTitle, tvTitle);
        }
        // Resolves the id left by the failed step to its package:type/entry name for the exception
        // message, which puts a prefix from StringDecoder in front of it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
