/*
 * Gives typed access to the views of the train_status_form layout: a LinearLayout root holding a
 * date TextView, a name EditText and a next TextView. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up each child by id in a fixed order, throws on the first
 * one it cannot find, and otherwise calls the private constructor. Callers that already hold an
 * inflated root call bind directly, and every field is final, so a binding stays tied to the one
 * tree it was built from.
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

/** View binding of layout train_status_form (app.checklist.CryptoUtils, BindingFragment). */
public final class FragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView dateField;

    @NonNull
    public final EditText nameField;

    @NonNull
    public final TextView nextButton;

    private FragmentBinding(@NonNull LinearLayout rootView,
            @NonNull TextView dateField,
            @NonNull EditText nameField,
            @NonNull TextView nextButton) {
        this.rootView = rootView;
        this.dateField = dateField;
        this.nameField = nameField;
        this.nextButton = nextButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params suited to it, while attaching
        // is left to the next step so this call returns the layout root, not the parent; a true
        // attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.train_status_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.dateField;
            // The search covers rootView's descendants; a view found under this id but of another
            // class fails with ClassCastException at this assignment, because the generic result
            // is cast here.
            TextView dateField = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (dateField == null) {
                break missingId;
            }

            id = R.id.nameField;
            EditText nameField = ViewBindings.<EditText>findChildViewById(rootView, id);
            if (nameField == null) {
                break missingId;
            }

            id = R.id.nextButton;
            TextView nextButton = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; the cast requires the inflated root
            // itself to be a LinearLayout.
            return new FragmentBinding((LinearLayout) rootView, dateField, nameField, nextButton);
        }
        // id still holds the id whose lookup broke out, so the message ends with its resource
        // name, e.g. the nameField entry when the date field was found but the name field was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
