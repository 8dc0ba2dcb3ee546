/*
 * Binds the menu_dialog layout to a header view, a RecyclerView and a footer view inside a
 * LinearLayout root. Only a three-argument inflate exists, so callers must give a parent and say
 * whether to attach. That path and direct calls to bind end in the same id lookups. bind resolves
 * headerView, recyclerView and footerView in order and throws with the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** View binding of layout menu_dialog (OptionsDialogFragment). */
public final class MenuDialogBinding implements ViewBinding {
    /**
     * Public, like the child fields, so the root can be read without calling getRoot.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View headerView;

    /**
     * The view under this id must be a RecyclerView or a subclass; any other class fails with
     * ClassCastException during bind.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View footerView;

    private MenuDialogBinding(@NonNull LinearLayout rootView, @NonNull View headerView,
            @NonNull RecyclerView recyclerView, @NonNull View footerView) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.recyclerView = recyclerView;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root. Attaching is done separately
        // so that bind receives the right view.
        View root = inflater.inflate(R.layout.menu_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.headerView;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            // Checked second, so it is reported only when headerView was found.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.footerView;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            // The root cast happens after all children are found; a root of another class throws
            // ClassCastException here.
            return new MenuDialogBinding((LinearLayout) rootView, headerView, recyclerView, footerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
