/*
 * Binds the selectable_text layout: a LinearLayout root with a container view and two TextViews
 * for week and date. inflate creates the views and hands the root to bind. bind looks each child
 * up by id in a fixed order and either returns a complete binding or throws with the resource name
 * of the first id it could not find.
 */
package app.flight.databinding;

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

/** View binding of layout selectable_text (SelectableTextAdapter). */
public final class SelectableTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * A plain View, so bind accepts any view class under this id, while weekText and dateText must
     * be TextViews.
     */
    @NonNull
    public final View container;

    @NonNull
    public final TextView weekText;

    @NonNull
    public final TextView dateText;

    private SelectableTextBinding(@NonNull LinearLayout rootView,
            @NonNull View container,
            @NonNull TextView weekText,
            @NonNull TextView dateText) {
        this.rootView = rootView;
        this.container = container;
        this.weekText = weekText;
        this.dateText = dateText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectableTextBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes cannot be turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectableTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the layout's root instead of parent; attaching
        // happens next.
        View root = inflater.inflate(R.layout.selectable_text, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectableTextBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Order is container, weekText, dateText; a layout lacking both weekText and dateText
        // fails naming weekText.
        missingId: {
            id = R.id.container;
            View container = ViewBindings.<View>findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.weekText;
            TextView weekText = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (weekText == null) {
                break missingId;
            }

            id = R.id.dateText;
            TextView dateText = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed; the root cast throws
            // ClassCastException for a non-LinearLayout root.
            return new SelectableTextBinding((LinearLayout) rootView, container, weekText, dateText);
        }
        // id still holds the value whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
