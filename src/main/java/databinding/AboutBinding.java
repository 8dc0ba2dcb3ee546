/*
 * Holds typed references to the views of the about layout, so callers need no lookups of their
 * own. inflate builds the layout and hands the root to bind. bind finds each of the seven child
 * views by id in a fixed order, then either returns a binding holding all of them or throws,
 * naming the first id it could not find. Every field is final and set once, so a binding never
 * changes after creation.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class AboutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final ImageView appIcon;

    @NonNull
    public final TextView appLabel;

    @NonNull
    public final TextView versionText;

    @NonNull
    public final TextView userPrivacyButton;

    @NonNull
    public final TextView privacyButton;

    @NonNull
    public final TextView helpButton;

    /**
     * Public, so a caller can assemble a binding from views it already holds, skipping the id
     * checks in bind.
     */
    public AboutBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout headerLayout,
            @NonNull ImageView appIcon,
            @NonNull TextView appLabel,
            @NonNull TextView versionText,
            @NonNull TextView userPrivacyButton,
            @NonNull TextView privacyButton,
            @NonNull TextView helpButton) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.appIcon = appIcon;
        this.appLabel = appLabel;
        this.versionText = versionText;
        this.userPrivacyButton = userPrivacyButton;
        this.privacyButton = privacyButton;
        this.helpButton = helpButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed on, so the parent only supplies layout params. The add
        // happens below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AboutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.headerLayout;
            // findChildViewById searches the root's descendants, not the root itself.
            LinearLayout headerLayout = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.appIcon;
            ImageView appIcon = ViewBindings.<ImageView>findChildViewById(rootView, id);
            if (appIcon == null) {
                break missingId;
            }

            id = R.id.appLabel;
            TextView appLabel = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (appLabel == null) {
                break missingId;
            }

            id = R.id.versionText;
            TextView versionText = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (versionText == null) {
                break missingId;
            }

            id = R.id.userPrivacyButton;
            TextView userPrivacyButton = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (userPrivacyButton == null) {
                break missingId;
            }

            id = R.id.privacyButton;
            TextView privacyButton = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (privacyButton == null) {
                break missingId;
            }

            id = R.id.helpButton;
            TextView helpButton = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (helpButton == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new AboutBinding((ConstraintLayout) rootView, headerLayout, appIcon, appLabel, versionText, userPrivacyButton, privacyButton, helpButton);
        }
        // getResourceName gives the full package:type/entry form, so the message identifies the
        // exact id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception carries a decoded text followed by that resource name.
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
