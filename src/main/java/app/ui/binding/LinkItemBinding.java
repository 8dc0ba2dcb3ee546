/*
 * Wraps the link_item layout, a LinearLayout root with an image ImageView and a title TextView, in
 * one object with final fields. Callers either inflate the layout, which then goes through bind,
 * or pass an existing root straight to bind. bind resolves image and then title by id and fails
 * fast with a NullPointerException naming the first id it could not find. A returned binding
 * therefore always has both children set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** View binding of layout link_item (app.bus.LinkItemAdapter). */
public final class LinkItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    private LinkItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView image,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinkItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinkItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; adding the root is done below, so the method
        // returns the inflated root whether or not it is attached, and a null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.link_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinkItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.<ImageView>findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Both lookups succeeded; the root must itself be a LinearLayout for this cast to
            // pass.
            return new LinkItemBinding((LinearLayout) rootView, image, title);
        }
        // id is the one that broke out of the block, e.g. the title id when image was found but
        // title was not; the message is the decoded prefix followed by that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
