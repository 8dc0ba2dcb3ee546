/*
 * Binds the station_list layout, a ConstraintLayout root with a Toolbar and a HomeStayAdView, both
 * found by id in bind. Unlike the other bindings here, its constructor and rootView field are
 * public, so a caller may build it from views it already holds and skip the lookups in bind.
 */
package CashDialogBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import EeeEeee7980.HomeStayAdView;
import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class StationList implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final HomeStayAdView adView;

    public StationList(@NonNull ConstraintLayout rootView,
            @NonNull Toolbar toolbar,
            @NonNull HomeStayAdView adView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.adView = adView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StationList inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StationList inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached; the parent only supplies layout params here.
        View root = inflater.inflate(R.layout.station_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StationList bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.toolbar;
            // Searched first, so a layout missing both children reports the toolbar.
            Toolbar toolbar = ViewBindings.<Toolbar>findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.adView;
            HomeStayAdView adView = ViewBindings.<HomeStayAdView>findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            // Cast to ConstraintLayout only after both children are found; any other root type
            // throws ClassCastException here.
            return new StationList((ConstraintLayout) rootView, toolbar, adView);
        }
        // getResourceName resolves the id left by the break, such as the adView id when only the
        // toolbar was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
