/*
 * Provides a typed holder for a LinearLayout root and its one TextView. Every path to a holder
 * passes through bind, which looks up the text view by id and throws before construction if it is
 * missing. The inflate overloads differ only in whether a parent is supplied and joined.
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

public final class SingleTextBindingE implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    
    
    @NonNull
    public final TextView text;
    
    
    public SingleTextBindingE(@NonNull LinearLayout rootView, @NonNull TextView text) {
        this.rootLayout = rootView;
        this.text = text;
    }
    
    
    @NonNull
    public static SingleTextBindingE bind(@NonNull View rootView) {
        
        // The lookup covers views under rootView; a null result takes the exception branch below.
        TextView textView = ViewBindings.findChildViewById(rootView, R.id.DDyyy0yy453);
        
        // The layout lacks the expected text view.
        if (textView == null) {
            // The exception message joins the StringDecoder.format result with the missing id's
            // resource name.
            String missingId5 = rootView.getResources().getResourceName(R.id.DDyyy0yy453);
            throw new NullPointerException(StringDecoder.format("", "").concat(missingId5));
        }
        
        
        // The cast assumes a LinearLayout root; any other type throws ClassCastException here.
        return new SingleTextBindingE((LinearLayout) rootView, textView);
    }
    
    
    @NonNull
    public static SingleTextBindingE inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    
    @NonNull
    public static SingleTextBindingE inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        
        // parent provides layout params only, and attaching happens next; attachToParent as true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.HaaH8aa547a, parent, false);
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
