/*
 * Binds one route_step row, exposing three plain views and four TextViews under a LinearLayout
 * root. inflate builds the row and passes it to bind. bind resolves every view by id among the
 * root's descendants and either returns a complete binding or throws for the first id it cannot
 * find.
 */
package app.databinding;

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

/** View binding of layout route_step (RouteStepAdapter). */
public final class RouteStepBinding implements ViewBinding {
    /**
     * Unlike the private roots of several other bindings here, this root is also a public field,
     * so callers can reach it directly as well as through getRoot; both give the same object.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View point;

    @NonNull
    public final View lineTop;

    @NonNull
    public final View lineBottom;

    @NonNull
    public final TextView stationName;

    @NonNull
    public final TextView arriveTime;

    @NonNull
    public final TextView departTime;

    @NonNull
    public final TextView stopover;

    private RouteStepBinding(@NonNull LinearLayout rootView,
            @NonNull View point,
            @NonNull View lineTop,
            @NonNull View lineBottom,
            @NonNull TextView stationName,
            @NonNull TextView arriveTime,
            @NonNull TextView departTime,
            @NonNull TextView stopover) {
        this.rootView = rootView;
        this.point = point;
        this.lineTop = lineTop;
        this.lineBottom = lineBottom;
        this.stationName = stationName;
        this.arriveTime = arriveTime;
        this.departTime = departTime;
        this.stopover = stopover;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RouteStepBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RouteStepBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the row root itself; the parent, when given, only
        // supplies LayoutParams for the root's layout_ attributes, and addView attaches it on
        // request.
        View root = inflater.inflate(R.layout.route_step, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RouteStepBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.point;
            // The explicit type argument fixes what the result is cast to. For the TextView
            // lookups below, a view of another class under that id throws ClassCastException
            // instead of reaching the null check.
            View point = ViewBindings.<View>findChildViewById(rootView, id);
            if (point == null) {
                break missingId;
            }

            id = R.id.lineTop;
            View lineTop = ViewBindings.<View>findChildViewById(rootView, id);
            if (lineTop == null) {
                break missingId;
            }

            id = R.id.lineBottom;
            View lineBottom = ViewBindings.<View>findChildViewById(rootView, id);
            if (lineBottom == null) {
                break missingId;
            }

            id = R.id.stationName;
            TextView stationName = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (stationName == null) {
                break missingId;
            }

            id = R.id.arriveTime;
            TextView arriveTime = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (arriveTime == null) {
                break missingId;
            }

            id = R.id.departTime;
            TextView departTime = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (departTime == null) {
                break missingId;
            }

            id = R.id.stopover;
            TextView stopover = ViewBindings.<TextView>findChildViewById(rootView, id);
            if (stopover == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed; the LinearLayout cast fails with
            // ClassCastException for any other root class.
            return new RouteStepBinding((LinearLayout) rootView, point, lineTop, lineBottom, stationName, arriveTime, departTime, stopover);
        }
        // A row lacking arriveTime but having point, lineTop, lineBottom and stationName reaches
        // this line with id set to arriveTime, so the name passed into the message ends in
        // id/arriveTime.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
