/*
 * Binds a layout whose root is a HomeStayAdView and whose descendants include origin and
 * destination fields, time labels, a query button, a RecyclerView, a tips area and a divider,
 * exposing each through a typed final field. Both inflate overloads inflate the layout and pass
 * its root to bind. bind finds the sixteen children by resource id in a fixed sequence and builds
 * the binding only when every one exists. If any lookup comes back null, bind throws with the
 * resource name of the first absent child, so a layout lacking one of these views fails at bind
 * time.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import EeeEeee7980.HomeStayAdView;
import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class DetailItem implements ViewBinding {
    /**
     * The layout root itself; bind casts the view it receives to this type, so it must be the
     * inflated root and not one of its children.
     */
    @NonNull
    public final HomeStayAdView rootView;

    @NonNull
    public final ConstraintLayout destinationArea;

    @NonNull
    public final TextView destinationCity;

    @NonNull
    public final TextView destinationLabel;

    @NonNull
    public final TextView originCity;

    @NonNull
    public final TextView originLabel;

    @NonNull
    public final TextView queryButton;

    @NonNull
    public final RecyclerView strategyList;

    @NonNull
    public final ImageView swapIcon;

    @NonNull
    public final TextView timeLabel;

    /**
     * Holds the view found by the first time-value lookup in bind; the second time-value lookup
     * goes to timeValueTwo.
     */
    @NonNull
    public final TextView dateView;

    @NonNull
    public final TextView timeValueTwo;

    @NonNull
    public final LinearLayout tipsContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout travelTipsArea;

    @NonNull
    public final ImageView travelTipsLabel;

    /**
     * A plain View with no narrower type, looked up last in bind.
     */
    @NonNull
    public final View divider;

    public DetailItem(@NonNull HomeStayAdView rootView,
            @NonNull ConstraintLayout destinationArea,
            @NonNull TextView destinationCity,
            @NonNull TextView destinationLabel,
            @NonNull TextView originCity,
            @NonNull TextView originLabel,
            @NonNull TextView queryButton,
            @NonNull RecyclerView rvStrategy,
            @NonNull ImageView swapIcon,
            @NonNull TextView timeLabel,
            @NonNull TextView timeValue,
            @NonNull TextView timeValue2,
            @NonNull LinearLayout tipsContainer,
            @NonNull TextView titleText,
            @NonNull ConstraintLayout travelTipsArea,
            @NonNull ImageView travelTipsLabel,
            @NonNull View view1) {
        this.rootView = rootView;
        this.destinationArea = destinationArea;
        this.destinationCity = destinationCity;
        this.destinationLabel = destinationLabel;
        this.originCity = originCity;
        this.originLabel = originLabel;
        this.queryButton = queryButton;
        this.strategyList = rvStrategy;
        this.swapIcon = swapIcon;
        this.timeLabel = timeLabel;
        this.dateView = timeValue;
        this.timeValueTwo = timeValue2;
        this.tipsContainer = tipsContainer;
        this.titleText = titleText;
        this.travelTipsArea = travelTipsArea;
        this.travelTipsLabel = travelTipsLabel;
        this.divider = view1;
    }

    /**
     * Same object as getRoot, returned with its concrete type so callers can use HomeStayAdView
     * members without a cast.
     */
    @NonNull
    public HomeStayAdView getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailItem inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailItem inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false gives the root layout params from the parent
        // while still returning the inflated root itself, which is what bind expects. The addView
        // below performs the attachment.
        View root = inflater.inflate(R.layout.AAt236t8ttt, parent, false);
        // This dereferences parent, so a true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailItem bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Order matters only for reporting: when more than one child is absent, id is left at
            // the earliest one in this sequence.
            id = R.id.AAt236t8ttt;
            ConstraintLayout destinationArea = ViewBindings.<ConstraintLayout>findChildViewById(rootView, id);
            if (destinationArea == null) {
                break missingId;
            }

            id = R.id.AAuu3uuu8;
            TextView destinationCity = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (destinationCity == null) {
                break missingId;
            }

            id = R.id.AAy932yyyy3;
            TextView destinationLabel = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (destinationLabel == null) {
                break missingId;
            }

            id = R.id.B8ii873iiBi;
            TextView originCity = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (originCity == null) {
                break missingId;
            }

            id = R.id.B949hBhh3hh;
            TextView originLabel = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (originLabel == null) {
                break missingId;
            }

            id = R.id.BBggggg6192;
            TextView queryButton = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (queryButton == null) {
                break missingId;
            }

            id = R.id.BaaB7347aaa;
            // Only the RecyclerView reference is bound here. This binding sets no adapter or
            // layout manager on it, so the caller supplies those.
            RecyclerView rvStrategy = ViewBindings.<RecyclerView>findChildViewById(rootView, id);
            if (rvStrategy == null) {
                break missingId;
            }

            id = R.id.BeeB4057eee;
            ImageView swapIcon = ViewBindings.<ImageView>findChildViewById(rootView, id);
            if (swapIcon == null) {
                break missingId;
            }

            id = R.id.Bh530hhBh3h;
            TextView timeLabel = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (timeLabel == null) {
                break missingId;
            }

            id = R.id.Bhh8h531hhB;
            TextView timeValue = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (timeValue == null) {
                break missingId;
            }

            id = R.id.Bhhh720Bhh;
            TextView timeValue2 = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (timeValue2 == null) {
                break missingId;
            }

            id = R.id.Bi3iiiB985i;
            LinearLayout tipsContainer = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
            if (tipsContainer == null) {
                break missingId;
            }

            id = R.id.Bj3jj697jjB;
            TextView titleText = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.Bjj7jBj270j;
            ConstraintLayout travelTipsArea = ViewBindings.<ConstraintLayout>findChildViewById(rootView, id);
            if (travelTipsArea == null) {
                break missingId;
            }

            id = R.id.Bjjj612jj7B;
            ImageView travelTipsLabel = ViewBindings.<ImageView>findChildViewById(rootView, id);
            if (travelTipsLabel == null) {
                break missingId;
            }

            // This is the final lookup, so a layout that has every other child but not this one
            // still fails, with this id's name in the message.
            id = R.id.KccccK7256c;
            View view1 = ViewBindings.<View>findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            // Reached only after all sixteen null checks pass, so every field of the returned
            // binding is non-null.
            return new DetailItem((HomeStayAdView) rootView, destinationArea, destinationCity,
                    destinationLabel, originCity, originLabel, queryButton, rvStrategy, swapIcon,
                    timeLabel, timeValue, timeValue2, tipsContainer, titleText, travelTipsArea,
                    travelTipsLabel, view1);
        }
        // Turns the numeric id left by the block into its package:type/entry resource name. The
        // exception carries that name after a prefix from StringDecoder, so the error names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
