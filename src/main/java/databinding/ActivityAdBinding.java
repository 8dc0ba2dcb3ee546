/*
 * Gives typed access to the back button, list and ad container of the activity_ad layout, whose
 * root must be a LinearLayout. inflate creates the layout and passes it to bind, which looks up
 * the three children in order and stops at the first one absent. The constructor is private, so
 * every instance has passed those checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** View binding of layout activity_ad (AdActivity). */
public final class ActivityAdBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout adContainer;

    private ActivityAdBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView backButton,
            @NonNull RecyclerView recyclerView,
            @NonNull ConstraintLayout adContainer) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching waits until after inflation and
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAdBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.backButton;
            // A view with the right id but another type makes this assignment throw
            // ClassCastException rather than break out.
            ImageView backButton = ViewBindings.<ImageView>findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.<RecyclerView>findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.adContainer;
            ConstraintLayout adContainer = ViewBindings.<ConstraintLayout>findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            // Reached only when all three were found; the root's own id is never checked.
            return new ActivityAdBinding((LinearLayout) rootView, backButton, recyclerView, adContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the resource name of the failed id; if only adContainer is absent,
        // it names adContainer.
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
