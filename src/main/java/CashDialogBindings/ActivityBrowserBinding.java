/*
 * Holds typed references to the toolbar and container views of the activity_browser layout. Both
 * inflate overloads inflate the layout and pass its root to bind. bind looks up each child by id
 * in a fixed order and fails fast on the first one that is absent. The root must be a
 * ConstraintLayout, or the cast in bind throws.
 */
package CashDialogBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class ActivityBrowserBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final FrameLayout container;

    /**
     * Public, so callers that already hold the three views can build the binding directly without
     * any lookup.
     */
    public ActivityBrowserBinding(@NonNull ConstraintLayout rootView,
            @NonNull Toolbar toolbar,
            @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, so parent only supplies layout params. When attachToParent
     * is true, parent must be non-null, since addView is then called on it.
     */
    @NonNull
    public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_browser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBrowserBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.<Toolbar>findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = ViewBindings.<FrameLayout>findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            return new ActivityBrowserBinding((ConstraintLayout) rootView, toolbar, container);
        }
        // Example: if toolbar is found but container is missing, id is left at R.id.container, so
        // the message ends with that view's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
