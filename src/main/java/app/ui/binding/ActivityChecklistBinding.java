/*
 * Binds the checklist layout's add button and list: inflate builds the tree and hands its root to
 * bind, which either returns a binding with both views present or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class ActivityChecklistBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView addButton;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Public, so code calling it directly supplies views that no id lookup has verified.
     */
    public ActivityChecklistBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView addButton,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChecklistBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are ignored until the view is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChecklistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater; the view is added below instead, keeping
        // bind's argument the layout root.
        View root = inflater.inflate(R.layout.activity_checklist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChecklistBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // addButton is looked up first, so with both views absent the error names addButton.
            id = R.id.addButton;
            ImageView addButton = ViewBindings.<ImageView>findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.<RecyclerView>findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new ActivityChecklistBinding((LinearLayout) rootView, addButton, recyclerView);
        }
        // Only reached by a break, with id holding the absent view's id; its resource name ends
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
