/*
 * Wraps one layout whose root LinearLayout contains a single TextView. inflate creates the views,
 * optionally adds them to a parent, and passes the root to bind. bind confirms that the text view
 * exists before constructing the holder that getRoot and getRootLayout read from.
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

public final class SingleTextBindingD implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    
    
    @NonNull
    public final TextView text;
    
    
    public SingleTextBindingD(@NonNull LinearLayout rootView, @NonNull TextView text) {
        this.rootLayout = rootView;
        this.text = text;
    }
    
    
    @NonNull
    public static SingleTextBindingD bind(@NonNull View rootView) {
        
        // A null result here means the inflated layout does not contain the expected id.
        TextView textView = ViewBindings.findChildViewById(rootView, R.id.Iooo308oIo8);
        
        // The layout lacks the expected text view.
        if (textView == null) {
            // The id's resource name is put in the exception text so the failing view can be
            // located.
            String missingId4 = rootView.getResources().getResourceName(R.id.Iooo308oIo8);
            throw new NullPointerException(StringDecoder.format("", "").concat(missingId4));
        }
        
        
        return new SingleTextBindingD((LinearLayout) rootView, textView);
    }
    
    
    @NonNull
    public static SingleTextBindingD inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the caller adds the root to a
        // container later.
        return inflate(inflater, null, false);
    }
    
    
    @NonNull
    public static SingleTextBindingD inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        
        // Passing false keeps the inflater from attaching; the manual addView below runs only on
        // request and needs parent to be non-null.
        View root = inflater.inflate(R.layout.Haa289aaHa8, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing child throws only once the root is already
        // in parent.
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
