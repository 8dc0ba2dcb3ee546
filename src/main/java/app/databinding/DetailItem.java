/*
 * Binds the city_text_item layout, whose root is a LinearLayout holding one required TextView,
 * cityText. inflate creates the view tree and passes it to bind, which checks that cityText exists
 * before wrapping both views in a DetailItem; a missing cityText ends in a NullPointerException
 * carrying the id's resource name.
 */
package app.databinding;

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

/** View binding of layout city_text_item (SimpleTextAdapter). */
public final class DetailItem implements ViewBinding {
    /**
     * Public here, so callers can read the root directly as well as through getRoot.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView cityText;

    private DetailItem(@NonNull LinearLayout rootView,
            @NonNull TextView cityText) {
        this.rootView = rootView;
        this.cityText = cityText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailItem inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailItem inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is never attached by the inflater itself; when attachToParent is true it is
        // added below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.city_text_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailItem bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.cityText;
            TextView cityText = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (cityText == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // a ClassCastException even though cityText was found.
            return new DetailItem((LinearLayout) rootView, cityText);
        }
        // Only reached when cityText is missing, so the message always names that one id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
