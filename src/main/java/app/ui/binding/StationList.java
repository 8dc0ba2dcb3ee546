/*
 * Binds a small ConstraintLayout-rooted layout with an ImageView, a RecyclerView and two titles,
 * exposing each as a typed final field. The inflate overloads inflate the layout and pass its root
 * to bind. bind looks up the four children in order and either constructs the binding or throws
 * naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class StationList implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView powerListButton;

    @NonNull
    public final RecyclerView powerList;

    @NonNull
    public final TextView lxsgTitle;

    @NonNull
    public final TextView lxsgTitleTwo;

    /**
     * Stores the root and four children as given, with no null checks, so construction through
     * bind is what guarantees them.
     */
    public StationList(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnPowerList,
            @NonNull RecyclerView rvPowerList,
            @NonNull TextView tvLxsgTitle,
            @NonNull TextView tvLxsgTitle2) {
        this.rootView = rootView;
        this.powerListButton = btnPowerList;
        this.powerList = rvPowerList;
        this.lxsgTitle = tvLxsgTitle;
        this.lxsgTitleTwo = tvLxsgTitle2;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static StationList inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StationList inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false the inflater returns the inflated root, which bind requires, and
        // parent only supplies layout params. A true attachToParent needs parent to be non-null
        // for addView.
        View root = inflater.inflate(R.layout.AAuu3uuu8, parent, false);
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
            // If this first lookup fails, id already holds this view's id when the break exits, so
            // the message names the ImageView.
            id = R.id.A658ffff8fA;
            ImageView btnPowerList = ViewBindings.<ImageView>findChildViewById(rootView, id);
            if (btnPowerList == null) {
                break missingId;
            }

            id = R.id.BBooo8oo645;
            RecyclerView rvPowerList = ViewBindings.<RecyclerView>findChildViewById(rootView, id);
            if (rvPowerList == null) {
                break missingId;
            }

            id = R.id.C167mmmmm3C;
            TextView tvLxsgTitle = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (tvLxsgTitle == null) {
                break missingId;
            }

            id = R.id.C298bb8bCbb;
            TextView tvLxsgTitle2 = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (tvLxsgTitle2 == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the cast requires the bound view to be a
            // ConstraintLayout.
            return new StationList((ConstraintLayout) rootView, btnPowerList, rvPowerList,
                    tvLxsgTitle, tvLxsgTitle2);
        }
        // The thrown message is StringDecoder's prefix followed by the full resource name of the
        // missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
