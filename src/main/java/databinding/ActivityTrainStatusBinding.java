/*
 * Holds the five views of the activity_train_status layout under a LinearLayout root: a back
 * ImageView, two TextViews, a RecyclerView and a FrameLayout ad slot. inflate makes the tree and
 * passes it to bind. bind looks the views up in declaration order and throws at the first one
 * absent. Fields are public and final, set once by the private constructor.
 */
package databinding;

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

/** View binding of layout activity_train_status (TrainStatusActivity). */
public final class ActivityTrainStatusBinding implements ViewBinding {
    /**
     * Public here, as well as returned by getRoot.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView tvTrainNumber;

    @NonNull
    public final TextView tvTrainDate;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FrameLayout adContainer;

    private ActivityTrainStatusBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnBack,
            @NonNull TextView tvTrainNumber,
            @NonNull TextView tvTrainDate,
            @NonNull RecyclerView recyclerView,
            @NonNull FrameLayout adContainer) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tvTrainNumber = tvTrainNumber;
        this.tvTrainDate = tvTrainDate;
        this.recyclerView = recyclerView;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTrainStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTrainStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed on, so the parent only provides layout params; attaching is
        // a separate step.
        View root = inflater.inflate(R.layout.activity_train_status, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTrainStatusBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.btnBack;
            // Searches the root's descendants only; a view whose id matches but whose class
            // differs throws ClassCastException at this assignment.
            ImageView btnBack = ViewBindings.<ImageView>findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.tvTrainNumber;
            TextView tvTrainNumber = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (tvTrainNumber == null) {
                break missingId;
            }

            // tvTrainNumber and tvTrainDate are separate TextViews. Swapping their ids in the
            // layout would not be caught here; only an absent one would.
            id = R.id.tvTrainDate;
            TextView tvTrainDate = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (tvTrainDate == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.<RecyclerView>findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.adContainer;
            FrameLayout adContainer = ViewBindings.<FrameLayout>findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast fails.
            return new ActivityTrainStatusBinding((LinearLayout) rootView, btnBack, tvTrainNumber, tvTrainDate, recyclerView, adContainer);
        }
        // For example, if both recyclerView and adContainer are absent, the walk stops at
        // recyclerView and only that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is a decoded text followed by that resource name.
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
