/*
 * Connects the train picker layout's views to typed fields: inflate creates the view tree, bind
 * looks up each child by id, and the private constructor runs only after every lookup has
 * succeeded. Either the binding comes back with all seven views non-null or bind throws, so
 * callers never see a partly bound object.
 */
package app.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

/** View binding of layout activity_train_picker (TrainPickerActivity). */
public final class ActivityTrainPickerBinding implements ViewBinding {
    /**
     * The layout's top view, also returned by getRoot; bind's cast makes a root of any other type
     * fail with ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView travelNameText;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final RecyclerView searchList;

    @NonNull
    public final RecyclerView suggestionList;

    @NonNull
    public final RecyclerView stationList;

    /**
     * Private: the only way in is bind, which has already checked each argument.
     */
    private ActivityTrainPickerBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView closeButton,
            @NonNull TextView travelNameText,
            @NonNull EditText searchInput,
            @NonNull RecyclerView searchList,
            @NonNull RecyclerView suggestionList,
            @NonNull RecyclerView stationList) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.travelNameText = travelNameText;
        this.searchInput = searchInput;
        this.searchList = searchList;
        this.suggestionList = suggestionList;
        this.stationList = stationList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTrainPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_ attributes are not applied until the view is
        // added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTrainPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached, even when attachToParent is true, so the parent only
        // supplies layout parameters and bind receives the layout's own root rather than the
        // parent.
        View root = inflater.inflate(R.layout.activity_train_picker, parent, false);
        if (attachToParent) {
            // parent must be non-null here; with null this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTrainPickerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Lookups run in field order, so if closeButton and stationList are both absent, the
            // error names closeButton.
            id = R.id.closeButton;
            // findChildViewById searches below the root, so the root's own id never matches.
            ImageView closeButton = ViewBindings.<ImageView>findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.travelNameText;
            TextView travelNameText = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (travelNameText == null) {
                break missingId;
            }

            id = R.id.searchInput;
            EditText searchInput = ViewBindings.<EditText>findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.searchList;
            RecyclerView searchList = ViewBindings.<RecyclerView>findChildViewById(rootView, id);
            if (searchList == null) {
                break missingId;
            }

            id = R.id.suggestionList;
            RecyclerView suggestionList = ViewBindings.<RecyclerView>findChildViewById(rootView, id);
            if (suggestionList == null) {
                break missingId;
            }

            id = R.id.stationList;
            RecyclerView stationList = ViewBindings.<RecyclerView>findChildViewById(rootView, id);
            if (stationList == null) {
                break missingId;
            }

            // Reached only when all six lookups found a view.
            return new ActivityTrainPickerBinding((LinearLayout) rootView, closeButton, travelNameText, searchInput, searchList, suggestionList, stationList);
        }
        // getResourceName turns the numeric id into its package:id/name form, e.g. ending in
        // id/searchList when that list is the absent one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
