/*
 * Holds direct references to nine views of the novice_award layout, whose root is a LinearLayout,
 * so callers reach them without repeated lookups. Either inflate overload creates the view tree
 * and hands its root to bind. bind looks up each id in a fixed order. It builds an instance only
 * when all of them are found; otherwise it throws, naming the first absent id. Fields never change
 * after construction, and getRoot returns the same root that bind received, which is the view to
 * show or add to a container.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class NoviceAwardBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; typed LinearLayout because bind casts the root to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView nicknameView;

  @NonNull
  public final TextView currentCountView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AdapterViewFlipper flipper;

  @NonNull
  public final RecyclerView bannerRecycler;

  @NonNull
  public final RecyclerView dayRecycler;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned a non-null
   * view.
   */
  private NoviceAwardBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull ImageView avatarView, @NonNull TextView nicknameView, @NonNull TextView currentCountView, @NonNull ProgressBar progressBar, @NonNull AdapterViewFlipper flipper, @NonNull RecyclerView bannerRecycler, @NonNull RecyclerView dayRecycler, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.avatarView = avatarView;
    this.nicknameView = nicknameView;
    this.currentCountView = currentCountView;
    this.progressBar = progressBar;
    this.flipper = flipper;
    this.bannerRecycler = bannerRecycler;
    this.dayRecycler = dayRecycler;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a container until the caller adds it
   * somewhere.
   */
  @NonNull
  public static NoviceAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static NoviceAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent supply layout params while the call still
    // returns the layout root itself rather than parent, which is the view bind expects; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.novice_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's root LinearLayout; any other type makes the cast in the
   * constructor call throw ClassCastException instead of the missing-id error.
   */
  @NonNull
  public static NoviceAwardBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out with id still set to the failing id, and the return is
    // reached only when all nine are found. For example, if avatarView is missing, id equals
    // R.id.avatarView and the seven later ids are never searched.
    missingId: {
      id = R.id.backButton;
      // ViewBindings.findChildViewById searches beneath rootView's children, not rootView itself,
      // and returns null when nothing matches. The result type is inferred from the assignment, so
      // a view of another class under this id throws ClassCastException here.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.avatarView;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.nicknameView;
      TextView nicknameView = ViewBindings.findChildViewById(rootView, id);
      if (nicknameView == null) {
        break missingId;
      }

      id = R.id.currentCountView;
      TextView currentCountView = ViewBindings.findChildViewById(rootView, id);
      if (currentCountView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.flipper;
      AdapterViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.bannerRecycler;
      RecyclerView bannerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bannerRecycler == null) {
        break missingId;
      }

      id = R.id.dayRecycler;
      RecyclerView dayRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dayRecycler == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      return new NoviceAwardBinding((LinearLayout) rootView, backButton, avatarView, nicknameView, currentCountView, progressBar, flipper, bannerRecycler, dayRecycler, adContainer);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with that resource name, so the error names the first view the layout
    // lacks.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
