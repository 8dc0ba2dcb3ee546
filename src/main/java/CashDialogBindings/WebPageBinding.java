/*
 * Binds the web_page layout, a FrameLayout root with two nested FrameLayouts, webContainer and
 * container. inflate builds the tree and bind looks up both. The constructor and rootView are
 * public, so a binding can also be assembled from existing views without those lookups.
 */
package CashDialogBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class WebPageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout webContainer;

    @NonNull
    public final FrameLayout container;

    /**
     * No checks run here; callers that skip bind must pass non-null views themselves.
     */
    public WebPageBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout webContainer,
            @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.webContainer = webContainer;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that bind receives this layout's root rather than the parent.
        View root = inflater.inflate(R.layout.web_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebPageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.webContainer;
            // webContainer is searched before container; if both are missing the exception names
            // webContainer.
            FrameLayout webContainer = ViewBindings.<FrameLayout>findChildViewById(rootView, id);
            if (webContainer == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = ViewBindings.<FrameLayout>findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The root must itself be a FrameLayout; it is cast only after both children were
            // found.
            return new WebPageBinding((FrameLayout) rootView, webContainer, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
