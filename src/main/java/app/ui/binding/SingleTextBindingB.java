/*
 * Holds a LinearLayout root and its single TextView after one checked lookup. Both inflate
 * overloads end in bind, so every holder, whether newly inflated or wrapped around an existing
 * view, goes through the same check for the child id before it is built.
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

public final class SingleTextBindingB implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    
    
    @NonNull
    public final TextView text;
    
    
    public SingleTextBindingB(@NonNull LinearLayout rootView, @NonNull TextView text) {
        this.rootLayout = rootView;
        this.text = text;
    }
    
    
    @NonNull
    public static SingleTextBindingB bind(@NonNull View rootView) {
        
        // Only the single id R.id.Iee3Iee87e is looked up; other children of the root are not
        // exposed.
        TextView textView = ViewBindings.findChildViewById(rootView, R.id.Iee3Iee87e);
        
        // The layout lacks the expected text view.
        if (textView == null) {
            // getResourceName turns the numeric id into its name, so the thrown message identifies
            // the missing view instead of a bare number.
            String missingId2 = rootView.getResources().getResourceName(R.id.Iee3Iee87e);
            throw new NullPointerException(StringDecoder.format("", "").concat(missingId2));
        }
        
        
        return new SingleTextBindingB((LinearLayout) rootView, textView);
    }
    
    
    @NonNull
    public static SingleTextBindingB inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container.
        return inflate(inflater, null, false);
    }
    
    
    @NonNull
    public static SingleTextBindingB inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        
        // The inflater never attaches the root itself; the branch below does it, and that branch
        // calls addView on parent, so parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.Ha795aHa2aa, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
    
    
    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }
    
}
