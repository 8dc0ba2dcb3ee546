/*
 * Binds the poi_search layout: a LinearLayout root holding two DropdownTextViews, a plain hint
 * View and a RecyclerView for results. The inflate overloads build the tree and hand the root to
 * bind. bind resolves the ids in order and returns a holder whose fields never change, or throws
 * NullPointerException naming the first id not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import ui.dropdown.DropdownTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** View binding of layout poi_search (PoiSearchActivity). */
public final class PoiSearchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The type argument exists only in this declaration; bind finds the view with the raw
     * DropdownTextView type, so nothing at run time checks what the dropdown holds.
     */
    @NonNull
    public final DropdownTextView<app.bus.ProvinceData> provinceDropdown;

    @NonNull
    public final DropdownTextView<app.bus.CityData> cityDropdown;

    /**
     * Typed as plain View, so any view class under hintView is accepted.
     */
    @NonNull
    public final View hintView;

    @NonNull
    public final RecyclerView resultsRecyclerView;

    private PoiSearchBinding(@NonNull LinearLayout rootView,
            @NonNull DropdownTextView<app.bus.ProvinceData> provinceDropdown,
            @NonNull DropdownTextView<app.bus.CityData> cityDropdown,
            @NonNull View hintView,
            @NonNull RecyclerView resultsRecyclerView) {
        this.rootView = rootView;
        this.provinceDropdown = provinceDropdown;
        this.cityDropdown = cityDropdown;
        this.hintView = hintView;
        this.resultsRecyclerView = resultsRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PoiSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PoiSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated layout root rather than parent; with attachToParent true, parent
        // must be non-null.
        View root = inflater.inflate(R.layout.poi_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PoiSearchBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Lookups run provinceDropdown, cityDropdown, hintView, resultsRecyclerView; the first
        // null ends the search and is the only id reported.
        missingId: {
            id = R.id.provinceDropdown;
            // Raw type: this checks only that the view is a DropdownTextView or a subclass, not
            // its element type.
            DropdownTextView provinceDropdown = ViewBindings.<DropdownTextView>findChildViewById(rootView, id);
            if (provinceDropdown == null) {
                break missingId;
            }

            id = R.id.cityDropdown;
            DropdownTextView cityDropdown = ViewBindings.<DropdownTextView>findChildViewById(rootView, id);
            if (cityDropdown == null) {
                break missingId;
            }

            id = R.id.hintView;
            View hintView = ViewBindings.<View>findChildViewById(rootView, id);
            if (hintView == null) {
                break missingId;
            }

            id = R.id.resultsRecyclerView;
            RecyclerView resultsRecyclerView = ViewBindings.<RecyclerView>findChildViewById(rootView, id);
            if (resultsRecyclerView == null) {
                break missingId;
            }

            // The raw dropdowns go into the generically typed constructor parameters as an
            // unchecked conversion; the root must be a LinearLayout for the cast.
            return new PoiSearchBinding((LinearLayout) rootView, provinceDropdown, cityDropdown, hintView, resultsRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
