/*
 * Wraps the inflated layout Ig5678gggIg: a LinearLayout root and one TextView with id Es2ssss184E.
 * Creation always passes through bind, which validates the child before the constructor stores
 * both views.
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

public final class TextItemBinding4 implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView textView;

    /**
     * The constructor does no checks of its own. Callers using it directly must supply the
     * matching root and child, whereas bind enforces the child's presence.
     */
    public TextItemBinding4(@NonNull final LinearLayout rootView, @NonNull final TextView textView) {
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
    public static TextItemBinding4 bind(@NonNull final View rootView) {
        // Returns null when no descendant carries Es2ssss184E, which the next check turns into an
        // exception.
        final TextView textView = ViewBindings.findChildViewById(rootView, R.id.Es2ssss184E);
        if (textView == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.Es2ssss184E);
            throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
        }
        return new TextItemBinding4((LinearLayout) rootView, textView);
    }

    @NonNull
    public static TextItemBinding4 inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextItemBinding4 inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflating with a null parent is allowed while attachToParent is false. In that case the
        // root gets no parent layout params.
        final View root = inflater.inflate(R.layout.Ig5678gggIg, parent, false);
        if (attachToParent) {
            // This call requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
