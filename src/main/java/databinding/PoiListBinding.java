/*
 * Binds the poi_list layout: a LinearLayout root holding a back ImageView, a result-count
 * TextView, a RecyclerView and a FrameLayout container. The inflate overloads create the tree and
 * pass its root to bind. bind resolves the four ids in order and returns a holder whose fields
 * never change, or throws NullPointerException naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

/** View binding of layout poi_list (PoiListActivity). */
public final class PoiListBinding implements ViewBinding {
    /**
     * Public and also returned by getRoot; both are the root bind received.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView resultCount;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FrameLayout adContainer;

    /**
     * Private; only bind calls it, and only after all four lookups have returned non-null views.
     */
    private PoiListBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView backButton,
            @NonNull TextView resultCount,
            @NonNull RecyclerView recyclerView,
            @NonNull FrameLayout adContainer) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.resultCount = resultCount;
        this.recyclerView = recyclerView;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PoiListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PoiListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the returned view the layout's own root; when attaching, parent must
        // be non-null.
        View root = inflater.inflate(R.layout.poi_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PoiListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Order of lookups: backButton, resultCount, recyclerView, adContainer. With resultCount
        // and adContainer both missing, only resultCount is reported because its break skips the
        // rest.
        missingId: {
            id = R.id.backButton;
            ImageView backButton = ViewBindings.<ImageView>findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.resultCount;
            TextView resultCount = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (resultCount == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.<RecyclerView>findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.adContainer;
            FrameLayout adContainer = ViewBindings.<FrameLayout>findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            // The root must be a LinearLayout; another root type throws ClassCastException before
            // any binding is returned.
            return new PoiListBinding((LinearLayout) rootView, backButton, resultCount, recyclerView, adContainer);
        }
        // The message ends with the resource name of the id that broke out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
