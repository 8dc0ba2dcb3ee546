/*
 * Binds the view_map_chooser_sheet layout: a LinearLayout root holding four required TextViews,
 * found by the ids baidu, amap, qq and cancel. Both inflate overloads inflate the layout detached
 * and then call bind. bind checks the four ids in that order and returns a binding whose fields
 * are all non-null, or throws with the first missing name. Unlike most sibling bindings, the root
 * field is public as well as returned by getRoot.
 */
package databinding;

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

/** View binding of layout view_map_chooser_sheet (MapChooserSheet). */
public final class ViewMapChooserSheetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * baidu, amap, qq and cancel are all TextViews, so callers can set text and click listeners on
     * them directly.
     */
    @NonNull
    public final TextView baidu;

    @NonNull
    public final TextView amap;

    @NonNull
    public final TextView qq;

    @NonNull
    public final TextView cancel;

    private ViewMapChooserSheetBinding(@NonNull LinearLayout rootView,
            @NonNull TextView baidu,
            @NonNull TextView amap,
            @NonNull TextView qq,
            @NonNull TextView cancel) {
        this.rootView = rootView;
        this.baidu = baidu;
        this.amap = amap;
        this.qq = qq;
        this.cancel = cancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMapChooserSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and does not attach, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMapChooserSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with the parent used only for layout params. Attaching is done
        // separately in the next lines, and only when asked.
        View root = inflater.inflate(R.layout.view_map_chooser_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMapChooserSheetBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // The return statement inside the block is the only path that produces a binding; falling
        // out of the block always ends in the exception.
        missingId: {
            id = R.id.baidu;
            // The explicit type argument states the expected class. The assignment still casts, so
            // a view of a different class under this id throws ClassCastException.
            TextView baidu = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (baidu == null) {
                break missingId;
            }

            id = R.id.amap;
            TextView amap = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (amap == null) {
                break missingId;
            }

            id = R.id.qq;
            TextView qq = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (qq == null) {
                break missingId;
            }

            id = R.id.cancel;
            TextView cancel = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            // Casts the root to LinearLayout, which throws ClassCastException for any other root
            // class.
            return new ViewMapChooserSheetBinding((LinearLayout) rootView, baidu, amap, qq, cancel);
        }
        // Converts the remaining id into its package:type/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
