/*
 * Holds typed references to the root and the thirteen child views of the activity_travel_result
 * layout, so callers reach them without repeated lookups. Both inflate overloads build the view
 * tree and pass it to bind, which finds each child by id in a fixed order. The private constructor
 * only stores what bind found. A binding is therefore either complete or never created: the first
 * id that cannot be found stops bind with a NullPointerException naming that resource. The fields
 * are final and set once, so a binding stays tied to the one tree it was made from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** View binding of layout activity_travel_result (TravelResultActivity). */
public final class ActivityTravelResultBinding implements ViewBinding {
    /**
     * Unlike the other bindings here, the root is a public field as well as being returned by
     * getRoot; bind casts the inflated root to ConstraintLayout, so the layout's top element must
     * be one.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView trainIcon;

    @NonNull
    public final TextView departureStationView;

    @NonNull
    public final TextView arrivalStationView;

    @NonNull
    public final View noticeView;

    @NonNull
    public final RecyclerView dateList;

    /**
     * noticeView and dateButton are typed only as View, so callers need a cast to use any subclass
     * method on them.
     */
    @NonNull
    public final View dateButton;

    /**
     * The three sort check boxes are independent CheckBox references; nothing here links their
     * checked states to each other.
     */
    @NonNull
    public final CheckBox startTimeSortCheck;

    @NonNull
    public final CheckBox durationSortCheck;

    @NonNull
    public final CheckBox priceSortCheck;

    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final ImageView emptyIcon;

    @NonNull
    public final FrameLayout adContainer;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * is non-null.
     */
    private ActivityTravelResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backButton,
            @NonNull ImageView trainIcon,
            @NonNull TextView departureStationView,
            @NonNull TextView arrivalStationView,
            @NonNull View noticeView,
            @NonNull RecyclerView dateList,
            @NonNull View dateButton,
            @NonNull CheckBox startTimeSortCheck,
            @NonNull CheckBox durationSortCheck,
            @NonNull CheckBox priceSortCheck,
            @NonNull RecyclerView resultList,
            @NonNull ImageView emptyIcon,
            @NonNull FrameLayout adContainer) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.trainIcon = trainIcon;
        this.departureStationView = departureStationView;
        this.arrivalStationView = arrivalStationView;
        this.noticeView = noticeView;
        this.dateList = dateList;
        this.dateButton = dateButton;
        this.startTimeSortCheck = startTimeSortCheck;
        this.durationSortCheck = durationSortCheck;
        this.priceSortCheck = priceSortCheck;
        this.resultList = resultList;
        this.emptyIcon = emptyIcon;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and callers must
     * attach it themselves.
     */
    @NonNull
    public static ActivityTravelResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTravelResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false and adds the view itself afterwards; passing
        // parent still lets the inflater build layout params from it. When attachToParent is true,
        // parent must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_travel_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binds the inflated root, not the parent, so lookups start at this layout's root even
        // after it has been attached.
        return bind(root);
    }

    @NonNull
    public static ActivityTravelResultBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Each step assigns id before its lookup, so a break leaves id naming the view that was
        // just missing; e.g. if dateList is absent, id equals R.id.dateList and the later ids are
        // never checked.
        missingId: {
            id = R.id.backButton;
            // findChildViewById returns null when no matching view exists; the generic type is
            // only a cast, so a view of the wrong class fails with ClassCastException at this
            // assignment rather than taking the null path.
            ImageView backButton = ViewBindings.<ImageView>findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.trainIcon;
            ImageView trainIcon = ViewBindings.<ImageView>findChildViewById(rootView, id);
            if (trainIcon == null) {
                break missingId;
            }

            id = R.id.departureStationView;
            TextView departureStationView = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (departureStationView == null) {
                break missingId;
            }

            id = R.id.arrivalStationView;
            TextView arrivalStationView = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (arrivalStationView == null) {
                break missingId;
            }

            id = R.id.noticeView;
            View noticeView = ViewBindings.<View>findChildViewById(rootView, id);
            if (noticeView == null) {
                break missingId;
            }

            id = R.id.dateList;
            RecyclerView dateList = ViewBindings.<RecyclerView>findChildViewById(rootView, id);
            if (dateList == null) {
                break missingId;
            }

            id = R.id.dateButton;
            View dateButton = ViewBindings.<View>findChildViewById(rootView, id);
            if (dateButton == null) {
                break missingId;
            }

            id = R.id.startTimeSortCheck;
            CheckBox startTimeSortCheck = ViewBindings.<CheckBox>findChildViewById(rootView, id);
            if (startTimeSortCheck == null) {
                break missingId;
            }

            id = R.id.durationSortCheck;
            CheckBox durationSortCheck = ViewBindings.<CheckBox>findChildViewById(rootView, id);
            if (durationSortCheck == null) {
                break missingId;
            }

            id = R.id.priceSortCheck;
            CheckBox priceSortCheck = ViewBindings.<CheckBox>findChildViewById(rootView, id);
            if (priceSortCheck == null) {
                break missingId;
            }

            id = R.id.resultList;
            RecyclerView resultList = ViewBindings.<RecyclerView>findChildViewById(rootView, id);
            if (resultList == null) {
                break missingId;
            }

            id = R.id.emptyIcon;
            ImageView emptyIcon = ViewBindings.<ImageView>findChildViewById(rootView, id);
            if (emptyIcon == null) {
                break missingId;
            }

            id = R.id.adContainer;
            FrameLayout adContainer = ViewBindings.<FrameLayout>findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded; the cast of rootView throws
            // ClassCastException if bind is given a root that is not a ConstraintLayout.
            return new ActivityTravelResultBinding((ConstraintLayout) rootView, backButton, trainIcon, departureStationView, arrivalStationView, noticeView, dateList, dateButton, startTimeSortCheck, durationSortCheck, priceSortCheck, resultList, emptyIcon, adContainer);
        }
        // getResourceName turns the numeric id back into its package:type/entry name, so the
        // message identifies which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the decoded prefix joined with that resource name, thrown as a
        // NullPointerException to match the non-null contract on the fields.
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
