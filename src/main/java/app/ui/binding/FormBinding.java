/*
 * Binds the form layout's four text inputs and its cancel and save buttons. inflate creates the
 * tree and passes the root to bind, which looks up the six ids in field order and either returns a
 * binding with every view set or throws naming the first id it could not find.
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

public final class FormBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The binding holds only the views; any entered text lives in these EditTexts and is not
     * copied here.
     */
    @NonNull
    public final EditText title;

    @NonNull
    public final EditText detail;

    @NonNull
    public final EditText location;

    @NonNull
    public final EditText tag;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView saveButton;

    /**
     * Public, so code holding six existing views can build a binding directly, bypassing bind's id
     * checks.
     */
    public FormBinding(@NonNull LinearLayout rootView,
            @NonNull EditText title,
            @NonNull EditText detail,
            @NonNull EditText location,
            @NonNull EditText tag,
            @NonNull TextView cancelButton,
            @NonNull TextView saveButton) {
        this.rootView = rootView;
        this.title = title;
        this.detail = detail;
        this.location = location;
        this.tag = tag;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout_ attributes stay unapplied until the view is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached even when attaching is requested, so bind gets the form root and not
        // the parent.
        View root = inflater.inflate(R.layout.form, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if parent is null while attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.title;
            EditText title = ViewBindings.<EditText>findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.detail;
            EditText detail = ViewBindings.<EditText>findChildViewById(rootView, id);
            if (detail == null) {
                break missingId;
            }

            id = R.id.location;
            EditText location = ViewBindings.<EditText>findChildViewById(rootView, id);
            if (location == null) {
                break missingId;
            }

            id = R.id.tag;
            EditText tag = ViewBindings.<EditText>findChildViewById(rootView, id);
            if (tag == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            TextView cancelButton = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            // Checked last: only if all four inputs and cancelButton are found can saveButton be
            // the one reported.
            id = R.id.saveButton;
            TextView saveButton = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            // Casts the root to LinearLayout, throwing ClassCastException for any other root type.
            return new FormBinding((LinearLayout) rootView, title, detail, location, tag, cancelButton, saveButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the absent id's resource name, such as its package:id/tag form
        // when only tag is absent.
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
