/*
 * Ties the city detail layout's back button, image and three text views to typed fields. inflate
 * builds the view tree, bind finds each child by id below the root, and the private constructor
 * runs only when all five are present; otherwise bind throws, so no half-filled binding exists.
 */
package app.ui.binding;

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

/** View binding of layout city_detail (CityDetailActivity). */
public final class DetailBinding implements ViewBinding {
    /**
     * Public and final, reachable both directly and through getRoot; it is the same LinearLayout
     * either way.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Two ImageViews and three TextViews; a view with the right id but another type makes the
     * typed assignment in bind throw ClassCastException.
     */
    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView contentView;

    /**
     * Private; bind is the only caller.
     */
    private DetailBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView backButton,
            @NonNull ImageView imageView,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView,
            @NonNull TextView contentView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.contentView = contentView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by hand below, never by the inflater, so bind always receives
        // the city_detail root itself.
        View root = inflater.inflate(R.layout.city_detail, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.backButton;
            ImageView backButton = ViewBindings.<ImageView>findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            // Checked second, so a layout lacking both imageView and contentView reports
            // imageView.
            id = R.id.imageView;
            ImageView imageView = ViewBindings.<ImageView>findChildViewById(rootView, id);
            if (imageView == null) {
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

            id = R.id.contentView;
            TextView contentView = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            // Reached only when all five lookups returned a view.
            return new DetailBinding((LinearLayout) rootView, backButton, imageView, titleView, subtitleView, contentView);
        }
        // getResourceName turns the id into its package:id/name form, e.g. ending in id/titleView
        // when that view is the first one absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
