/*
 * Binds the time_utils layout: a LinearLayout root holding two CardViews. The inflate overloads
 * create the tree and pass its root to bind, which finds the first card and then the second by id.
 * bind throws if either is missing and otherwise builds the binding through the public
 * constructor, which callers can also use directly with cards they supply.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class TimeUtils implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CardView firstCard;

    @NonNull
    public final CardView secondCard;

    /**
     * Public, and it stores the given views with no lookup; only bind checks that both card ids
     * exist under the root.
     */
    public TimeUtils(@NonNull LinearLayout rootView,
            @NonNull CardView firstCard,
            @NonNull CardView secondCard) {
        this.rootView = rootView;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TimeUtils inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimeUtils inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of the inflater call so the layout root is returned; parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.time_utils, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimeUtils bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.firstCard;
            CardView firstCard = ViewBindings.<CardView>findChildViewById(rootView, id);
            if (firstCard == null) {
                break missingId;
            }

            id = R.id.secondCard;
            CardView secondCard = ViewBindings.<CardView>findChildViewById(rootView, id);
            if (secondCard == null) {
                break missingId;
            }

            // Both cards were found; the cast requires the root to be a LinearLayout.
            return new TimeUtils((LinearLayout) rootView, firstCard, secondCard);
        }
        // id names the first card that was not found; if both are missing, the message names
        // firstCard.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
