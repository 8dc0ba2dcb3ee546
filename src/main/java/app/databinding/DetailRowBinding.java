/*
 * Binds the detail_row layout: a LinearLayout root and four TextViews, stationTrainCode,
 * fromStation, toStation and totalNum. Callers either inflate a new view tree or pass an existing
 * one to bind, which checks the four ids in that order and builds the object only if all are
 * present. The first missing id is reported in a NullPointerException, and the resulting object is
 * immutable, holding only the root and the four views.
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

/** View binding of layout detail_row (DetailRowAdapter). */
public final class DetailRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView stationTrainCode;

    @NonNull
    public final TextView fromStation;

    @NonNull
    public final TextView toStation;

    @NonNull
    public final TextView totalNum;

    /**
     * Private, so bind is the only way to obtain an instance and every stored view has passed its
     * null check.
     */
    private DetailRowBinding(@NonNull LinearLayout rootView,
            @NonNull TextView stationTrainCode,
            @NonNull TextView fromStation,
            @NonNull TextView toStation,
            @NonNull TextView totalNum) {
        this.rootView = rootView;
        this.stationTrainCode = stationTrainCode;
        this.fromStation = fromStation;
        this.toStation = toStation;
        this.totalNum = totalNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailRowBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are not turned into layout parameters
        // until the view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view itself only when asked; attachToParent true
        // with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.detail_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailRowBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.stationTrainCode;
            // The explicit type argument sets the cast target, so a view with this id that is not
            // a TextView throws a ClassCastException here rather than later.
            TextView stationTrainCode = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (stationTrainCode == null) {
                break missingId;
            }

            id = R.id.fromStation;
            TextView fromStation = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (fromStation == null) {
                break missingId;
            }

            id = R.id.toStation;
            TextView toStation = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (toStation == null) {
                break missingId;
            }

            id = R.id.totalNum;
            TextView totalNum = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (totalNum == null) {
                break missingId;
            }

            // All four text views were found; the root must still be a LinearLayout or the cast
            // throws.
            return new DetailRowBinding((LinearLayout) rootView, stationTrainCode, fromStation, toStation, totalNum);
        }
        // Checks stop at the first failure: if both fromStation and totalNum are missing, id is
        // R.id.fromStation, because the block was left at the second lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
