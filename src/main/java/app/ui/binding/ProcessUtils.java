/*
 * Gives typed access to the process_utils_plan layout: a LinearLayout root holding an item
 * LinearLayout, a plan-name TextView and three day rows, each a LinearLayout paired with a
 * TextView. The inflate overloads build the tree and pass its root to bind. bind resolves the
 * eight children by id in the order they are declared and stops at the first one it cannot find.
 * The result is built through a public constructor, which callers may also use directly with their
 * own views. Every field is final, so a binding always refers to the same views.
 */
package app.ui.binding;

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

public final class ProcessUtils implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutItem;

    @NonNull
    public final TextView tvPlanName;

    @NonNull
    public final LinearLayout layoutDay1;

    @NonNull
    public final TextView tvDay1;

    @NonNull
    public final LinearLayout layoutDay2;

    @NonNull
    public final TextView tvDay2;

    @NonNull
    public final LinearLayout layoutDay3;

    @NonNull
    public final TextView tvDay3;

    /**
     * Stores the nine views in order without any lookup or check that they belong to one layout;
     * only bind looks them up by id.
     */
    public ProcessUtils(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutItem,
            @NonNull TextView tvPlanName,
            @NonNull LinearLayout layoutDay1,
            @NonNull TextView tvDay1,
            @NonNull LinearLayout layoutDay2,
            @NonNull TextView tvDay2,
            @NonNull LinearLayout layoutDay3,
            @NonNull TextView tvDay3) {
        this.rootView = rootView;
        this.layoutItem = layoutItem;
        this.tvPlanName = tvPlanName;
        this.layoutDay1 = layoutDay1;
        this.tvDay1 = tvDay1;
        this.layoutDay2 = layoutDay2;
        this.tvDay2 = tvDay2;
        this.layoutDay3 = layoutDay3;
        this.tvDay3 = tvDay3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProcessUtils inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProcessUtils inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only, so the layout root is returned either way;
        // attaching is done below and needs a non-null parent.
        View root = inflater.inflate(R.layout.process_utils_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProcessUtils bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Lookups run in field order, so the id reported on failure is the earliest missing
            // one in that order.
            id = R.id.layoutItem;
            // Finds descendants of rootView; a view under this id that is not a LinearLayout
            // throws ClassCastException at this assignment.
            LinearLayout layoutItem = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
            if (layoutItem == null) {
                break missingId;
            }

            id = R.id.tvPlanName;
            TextView tvPlanName = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (tvPlanName == null) {
                break missingId;
            }

            id = R.id.layoutDay1;
            LinearLayout layoutDay1 = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
            if (layoutDay1 == null) {
                break missingId;
            }

            id = R.id.tvDay1;
            TextView tvDay1 = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (tvDay1 == null) {
                break missingId;
            }

            id = R.id.layoutDay2;
            LinearLayout layoutDay2 = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
            if (layoutDay2 == null) {
                break missingId;
            }

            // E.g. if the layout has layoutItem through layoutDay2 but no tvDay2, the block breaks
            // here with id set to R.id.tvDay2, and layoutDay3 and tvDay3 are never searched.
            id = R.id.tvDay2;
            TextView tvDay2 = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (tvDay2 == null) {
                break missingId;
            }

            id = R.id.layoutDay3;
            LinearLayout layoutDay3 = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
            if (layoutDay3 == null) {
                break missingId;
            }

            id = R.id.tvDay3;
            TextView tvDay3 = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (tvDay3 == null) {
                break missingId;
            }

            // All eight lookups succeeded; the cast further requires the inflated root to be a
            // LinearLayout.
            return new ProcessUtils((LinearLayout) rootView, layoutItem, tvPlanName, layoutDay1, tvDay1, layoutDay2, tvDay2, layoutDay3, tvDay3);
        }
        // The message is the decoded prefix followed by the resource name of the id that broke out
        // of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
