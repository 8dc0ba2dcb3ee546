/*
 * Binds the pinyin_fragment layout: a LinearLayout root holding one PinyinListView. Both inflate
 * overloads finish in bind. bind returns a holder of the root and that list view, or throws
 * NullPointerException naming pinyinList's id when it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import BelraVia.PinyinListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** View binding of layout pinyin_fragment (BelraVia.PinyinFragment). */
public final class PinyinFragmentBinding implements ViewBinding {
    /**
     * Public as well as returned by getRoot; both give the root passed to bind.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * The lookup yields this field only when the view under pinyinList is a PinyinListView or a
     * subclass; any other class throws ClassCastException in bind.
     */
    @NonNull
    public final PinyinListView pinyinList;

    private PinyinFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull PinyinListView pinyinList) {
        this.rootView = rootView;
        this.pinyinList = pinyinList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PinyinFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PinyinFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the layout root rather than parent because attach is false; addView below
        // requires a non-null parent when attaching.
        View root = inflater.inflate(R.layout.pinyin_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PinyinFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.pinyinList;
            PinyinListView pinyinList = ViewBindings.<PinyinListView>findChildViewById(rootView, id);
            if (pinyinList == null) {
                break missingId;
            }

            // Reached only after the list view was found; the root must be a LinearLayout.
            return new PinyinFragmentBinding((LinearLayout) rootView, pinyinList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
