/*
 * Binds activity_ticket_detail to typed fields for its header texts, the RecyclerView table and
 * the ad container. inflate builds the tree without attaching it, adds it to the parent only on
 * request, and passes it to bind. bind checks nine ids in a fixed order. It either returns a
 * binding with every field set or throws naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** View binding of layout activity_ticket_detail (TicketDetailActivity). */
public final class ActivityTicketDetailBinding implements ViewBinding {
    /**
     * This is public as well as returned by getRoot; both give the same LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView trainNumberText;

    @NonNull
    public final TextView startStationText;

    @NonNull
    public final TextView startTimeText;

    @NonNull
    public final TextView endStationText;

    @NonNull
    public final TextView endTimeText;

    @NonNull
    public final TextView diachronicText;

    @NonNull
    public final RecyclerView tableRecycler;

    @NonNull
    public final FrameLayout adContainer;

    /**
     * The constructor is private, so bind is the only way to build one, and every field is
     * non-null once a binding exists.
     */
    private ActivityTicketDetailBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView backButton,
            @NonNull TextView trainNumberText,
            @NonNull TextView startStationText,
            @NonNull TextView startTimeText,
            @NonNull TextView endStationText,
            @NonNull TextView endTimeText,
            @NonNull TextView diachronicText,
            @NonNull RecyclerView tableRecycler,
            @NonNull FrameLayout adContainer) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.trainNumberText = trainNumberText;
        this.startStationText = startStationText;
        this.startTimeText = startTimeText;
        this.endStationText = endStationText;
        this.endTimeText = endTimeText;
        this.diachronicText = diachronicText;
        this.tableRecycler = tableRecycler;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends its layout params here. Attaching waits for the check below, so a false
        // flag leaves the view detached for the caller to place.
        View root = inflater.inflate(R.layout.activity_ticket_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTicketDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.backButton;
            // The view found is cast to the requested type, so a view of another class under this
            // id throws ClassCastException instead of breaking out.
            ImageView backButton = ViewBindings.<ImageView>findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            // The order of these checks decides which id is reported when several are missing:
            // with both trainNumberText and adContainer absent, only trainNumberText is named.
            id = R.id.trainNumberText;
            TextView trainNumberText = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (trainNumberText == null) {
                break missingId;
            }

            id = R.id.startStationText;
            TextView startStationText = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (startStationText == null) {
                break missingId;
            }

            id = R.id.startTimeText;
            TextView startTimeText = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (startTimeText == null) {
                break missingId;
            }

            id = R.id.endStationText;
            TextView endStationText = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (endStationText == null) {
                break missingId;
            }

            id = R.id.endTimeText;
            TextView endTimeText = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (endTimeText == null) {
                break missingId;
            }

            id = R.id.diachronicText;
            TextView diachronicText = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (diachronicText == null) {
                break missingId;
            }

            id = R.id.tableRecycler;
            // bind only finds the table; it sets no adapter or layout manager on it.
            RecyclerView tableRecycler = ViewBindings.<RecyclerView>findChildViewById(rootView, id);
            if (tableRecycler == null) {
                break missingId;
            }

            id = R.id.adContainer;
            FrameLayout adContainer = ViewBindings.<FrameLayout>findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            // The unchecked cast requires a LinearLayout top view; any other root class throws
            // ClassCastException.
            return new ActivityTicketDetailBinding((LinearLayout) rootView, backButton, trainNumberText, startStationText, startTimeText, endStationText, endTimeText, diachronicText, tableRecycler, adContainer);
        }
        // getResourceName gives the package-qualified name of the id, which becomes the end of the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
