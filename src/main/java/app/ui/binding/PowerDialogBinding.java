/*
 * Gives typed access to the power_dialog layout: a LinearLayout root holding a title EditText plus
 * cancel and confirm TextViews. The inflate overloads build the tree and pass its root to bind,
 * which finds the three children by id in the order title, cancel, confirm. bind throws on the
 * first missing view; otherwise it calls the constructor. The constructor is public, so a binding
 * can also be built from views the caller supplies.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class PowerDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText titleInput;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView confirmButton;

    /**
     * Stores the given views as they are and does no lookup, so the views are not checked to share
     * one tree; only bind verifies the ids.
     */
    public PowerDialogBinding(@NonNull LinearLayout rootView,
            @NonNull EditText titleInput,
            @NonNull TextView cancelButton,
            @NonNull TextView confirmButton) {
        this.rootView = rootView;
        this.titleInput = titleInput;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PowerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PowerDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params, so the returned root is the layout root and not
        // the parent; a true attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.power_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PowerDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.titleInput;
            // Searches rootView's descendants; a view with this id that is not an EditText fails
            // with ClassCastException at this assignment.
            EditText titleInput = ViewBindings.<EditText>findChildViewById(rootView, id);
            if (titleInput == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            TextView cancelButton = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.confirmButton;
            TextView confirmButton = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            // All three were found; the layout root must be a LinearLayout for this cast.
            return new PowerDialogBinding((LinearLayout) rootView, titleInput, cancelButton, confirmButton);
        }
        // id still holds the first id that was not found, e.g. cancelButton when the title input
        // exists but the cancel button does not, and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
