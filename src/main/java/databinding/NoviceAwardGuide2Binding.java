/*
 * Binds the novice_award_guide2 layout: a FrameLayout root with a LinearLayout, a TextView and a
 * RecyclerView beneath it. bind looks up contentView, nicknameText and recyclerView in that order.
 * The first one missing stops the search and is named in a NullPointerException; otherwise the
 * root and all three views go into an instance that never changes.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class NoviceAwardGuide2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id like the other two; bind does not check how these views nest inside each other.
   */
  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final RecyclerView recyclerView;

  private NoviceAwardGuide2Binding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentView, @NonNull TextView nicknameText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.nicknameText = nicknameText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoviceAwardGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceAwardGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated layout root rather than parent; with attachToParent true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.novice_award_guide2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceAwardGuide2Binding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups below decides which id is reported: with nicknameText and
    // recyclerView both absent, only nicknameText is named.
    missingId: {
      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.nicknameText;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; another root type throws ClassCastException rather than
      // the missing-id error.
      return new NoviceAwardGuide2Binding((FrameLayout) rootView, contentView, nicknameText, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
