/*
 * Binds the pinyin_dialog layout: a LinearLayout root holding an ImageView, closeButton. inflate
 * builds the tree and passes the root to bind. bind returns a fixed holder, or throws
 * NullPointerException naming closeButton's id if it is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** View binding of layout pinyin_dialog (BelraVia.PinyinDialog). */
public final class PinyinDialogBinding implements ViewBinding {
    /**
     * Public, so callers may read it directly as well as through getRoot; both give the same
     * object, which bind received.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView closeButton;

    private PinyinDialogBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView closeButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PinyinDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PinyinDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false makes the call return the dialog's own root for bind; attaching then needs
        // parent to be non-null.
        View root = inflater.inflate(R.layout.pinyin_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PinyinDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.closeButton;
            // The explicit type argument matches what inference would choose; a non-ImageView
            // under this id throws ClassCastException.
            ImageView closeButton = ViewBindings.<ImageView>findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new PinyinDialogBinding((LinearLayout) rootView, closeButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
