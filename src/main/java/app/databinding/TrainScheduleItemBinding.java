/*
 * Binds one train_schedule_item row: seven TextViews, a nested RecyclerView and an ad FrameLayout
 * under a LinearLayout root. inflate builds the row and passes it to bind. bind resolves each view
 * by id among the root's descendants in a fixed order and either returns a complete binding or
 * throws for the first missing id. The fields never change after construction, so whatever keeps
 * this binding keeps the same row views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** View binding of layout train_schedule_item (TrainScheduleAdapter). */
public final class TrainScheduleItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView numberText;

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
    public final TextView priceText;

    /**
     * A RecyclerView nested in the row; bind only locates it and sets no adapter or layout manager
     * on it.
     */
    @NonNull
    public final RecyclerView tablesList;

    /**
     * Shares its id name with adContainer views of other layouts; lookups stay within this row's
     * root, so only this row's container is found.
     */
    @NonNull
    public final FrameLayout adContainer;

    private TrainScheduleItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView numberText,
            @NonNull TextView startStationText,
            @NonNull TextView startTimeText,
            @NonNull TextView endStationText,
            @NonNull TextView endTimeText,
            @NonNull TextView diachronicText,
            @NonNull TextView priceText,
            @NonNull RecyclerView tablesList,
            @NonNull FrameLayout adContainer) {
        this.rootView = rootView;
        this.numberText = numberText;
        this.startStationText = startStationText;
        this.startTimeText = startTimeText;
        this.endStationText = endStationText;
        this.endTimeText = endTimeText;
        this.diachronicText = diachronicText;
        this.priceText = priceText;
        this.tablesList = tablesList;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TrainScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrainScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the returned view is the row root; a given parent only supplies
        // LayoutParams, and addView attaches when asked.
        View root = inflater.inflate(R.layout.train_schedule_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrainScheduleItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.numberText;
            TextView numberText = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (numberText == null) {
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

            id = R.id.priceText;
            TextView priceText = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.tablesList;
            // The type argument makes the result checked as a RecyclerView; a view of another
            // class under tablesList throws ClassCastException instead of being reported as
            // missing.
            RecyclerView tablesList = ViewBindings.<RecyclerView>findChildViewById(rootView, id);
            if (tablesList == null) {
                break missingId;
            }

            id = R.id.adContainer;
            FrameLayout adContainer = ViewBindings.<FrameLayout>findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed; the cast requires a LinearLayout root
            // and throws ClassCastException otherwise.
            return new TrainScheduleItemBinding((LinearLayout) rootView, numberText, startStationText, startTimeText, endStationText, endTimeText, diachronicText, priceText, tablesList, adContainer);
        }
        // A row holding every view except priceText and adContainer stops at priceText, the
        // earlier of the two, so the message ends in id/priceText after the StringDecoder.decode
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
