/*
 * Exposes a LinearLayout root and its TextView child Ig5678gggIg for layout Ij91jjI7jj. inflate
 * builds the view tree and then delegates to bind, which finds the child, throws if it is absent,
 * and returns the binding.
 */
package app.ui.binding;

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

public final class TextLabelBinding11 implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Set once at construction, since both fields are final. A binding therefore always refers to
     * the same pair of views.
     */
    @NonNull public final TextView textView;

    public TextLabelBinding11(@NonNull final LinearLayout rootView, @NonNull final TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TextLabelBinding11 bind(@NonNull final View rootView) {
        // The lookup uses the id as given; if no descendant has it, construction is abandoned.
        final TextView textView = ViewBindings.findChildViewById(rootView, R.id.Ig5678gggIg);
        if (textView == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.Ig5678gggIg);
            // Throws NullPointerException whose message ends with the resource name of the missing
            // id, for example the package:id/name string returned by getResourceName.
            throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
        }
        return new TextLabelBinding11((LinearLayout) rootView, textView);
    }

    @NonNull
    public static TextLabelBinding11 inflate(@NonNull final LayoutInflater inflater) {
        // Equivalent to calling inflate with a null parent and false, so the view is detached and
        // has no parent-derived params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextLabelBinding11 inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.Ij91jjI7jj, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
