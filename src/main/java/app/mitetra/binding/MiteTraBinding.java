/*
 * Holds typed references to the root ConstraintLayout of an inflated wheelLayout1 and twenty-six
 * of its descendants: image views, check boxes, a LottieAnimationView, a RecyclerView, text views,
 * plain views and frame containers. inflate builds the view tree and passes it to bind. bind finds
 * each child by resource id in a fixed order, then either returns a fully filled binding or throws
 * with the name of the first id it could not find. Every field is final and set once in the
 * constructor, so a binding never changes which views it points to.
 */
package app.mitetra.binding;

import app.text2.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.b.w.mobile.ui.pwheel.R;

public final class MiteTraBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Like every field below, bind never passes null here, because it refuses to build a binding
   * while any view is missing.
   */
  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final AppCompatImageView image1;

  @NonNull
  public final AppCompatImageView image2;

  @NonNull
  public final AppCompatImageView image3;

  @NonNull
  public final AppCompatImageView image4;

  @NonNull
  public final AppCompatImageView image5;

  @NonNull
  public final AppCompatImageView image6;

  @NonNull
  public final AppCompatImageView image7;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Typed as plain View, so the id may belong to any view class; the typed fields instead require
   * their view to be that class or a subclass.
   */
  @NonNull
  public final View divider;

  // Views of the wheel that the fragment's older pieces (spin, result, auto-spin, banner) use.
  @NonNull
  public final AppCompatImageView wheelBg;

  @NonNull
  public final AppCompatImageView ivAd;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatTextView indexText;

  @NonNull
  public final AppCompatImageView wheelView;

  @NonNull
  public final AppCompatImageView wheelImage;

  /**
   * Plain View, like divider and revealButton, so anything beyond View-level calls such as click
   * listeners needs a cast.
   */
  @NonNull
  public final View spinButton;

  @NonNull
  public final AppCompatImageView resultView;

  @NonNull
  public final AppCompatCheckBox autoSpinCheckBox;

  @NonNull
  public final View revealButton;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Only assigns and checks nothing, so a direct caller must supply all twenty-seven views in this
   * exact order, which is the order bind passes them.
   */
  public MiteTraBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatCheckBox checkBox,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout frameContainer,
      @NonNull AppCompatImageView image1, @NonNull AppCompatImageView image2,
      @NonNull AppCompatImageView image3, @NonNull AppCompatImageView image4,
      @NonNull AppCompatImageView image5, @NonNull AppCompatImageView image6,
      @NonNull AppCompatImageView image7, @NonNull LottieAnimationView animationView,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull View divider, @NonNull AppCompatImageView wheelBg, @NonNull AppCompatImageView ivAd, @NonNull AppCompatTextView countText, @NonNull AppCompatTextView indexText, @NonNull AppCompatImageView wheelView, @NonNull AppCompatImageView wheelImage, @NonNull View spinButton, @NonNull AppCompatImageView resultView, @NonNull AppCompatCheckBox autoSpinCheckBox, @NonNull View revealButton, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.contentLayout = contentLayout;
    this.frameContainer = frameContainer;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.image7 = image7;
    this.animationView = animationView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.wheelBg = wheelBg;
    this.ivAd = ivAd;
    this.countText = countText;
    this.indexText = indexText;
    this.wheelView = wheelView;
    this.wheelImage = wheelImage;
    this.spinButton = spinButton;
    this.resultView = resultView;
    this.autoSpinCheckBox = autoSpinCheckBox;
    this.revealButton = revealButton;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received and cast to ConstraintLayout.
    return rootView;
  }

  /**
   * Inflates with no parent, so layout attributes on the XML root that need a parent are not
   * applied.
   */
  @NonNull
  public static MiteTraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiteTraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so that inflate returns the
    // inflated root rather than the parent and bind gets the right view; the parent still supplies
    // layout params, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.wheelLayout1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks twenty-six ids one after another and stops at the first missing view, so if several are
   * absent only the earliest in this sequence is reported.
   */
  @NonNull
  public static MiteTraBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.wheelId1;
      // The result is assigned to the declared type, so a view with this id but of another class
      // throws ClassCastException here instead of leaving the block.
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.wheelId2;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.wheelId3;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.wheelId4;
      AppCompatImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.wheelId5;
      AppCompatImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.wheelId6;
      AppCompatImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.wheelId7;
      AppCompatImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.wheelId8;
      AppCompatImageView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      // The numbered ids go from wheelId8 to wheelId11; wheelId9, wheelId10 and wheelId16 are
      // looked up by ItemPageBinding, not here.
      id = R.id.wheelId11;
      AppCompatImageView image6 = ViewBindings.findChildViewById(rootView, id);
      if (image6 == null) {
        break missingId;
      }

      id = R.id.wheelId12;
      AppCompatImageView image7 = ViewBindings.findChildViewById(rootView, id);
      if (image7 == null) {
        break missingId;
      }

      id = R.id.wheelId13;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.wheelId14;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.wheelId15;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.wheelId17;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.wheelId18;
      // Any view class is accepted for this id, so only a missing view can fail this step.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // From here on the ids have descriptive names instead of numbers, but lookup and failure
      // handling stay the same.
      id = R.id.wheelBg;
      AppCompatImageView wheelBg = ViewBindings.findChildViewById(rootView, id);
      if (wheelBg == null) {
        break missingId;
      }

      id = R.id.ivAd;
      AppCompatImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.countText;
      AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.indexText;
      AppCompatTextView indexText = ViewBindings.findChildViewById(rootView, id);
      if (indexText == null) {
        break missingId;
      }

      id = R.id.wheelView;
      AppCompatImageView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      id = R.id.wheelImage;
      AppCompatImageView wheelImage = ViewBindings.findChildViewById(rootView, id);
      if (wheelImage == null) {
        break missingId;
      }

      id = R.id.spinButton;
      View spinButton = ViewBindings.findChildViewById(rootView, id);
      if (spinButton == null) {
        break missingId;
      }

      id = R.id.resultView;
      AppCompatImageView resultView = ViewBindings.findChildViewById(rootView, id);
      if (resultView == null) {
        break missingId;
      }

      id = R.id.autoSpinCheckBox;
      AppCompatCheckBox autoSpinCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (autoSpinCheckBox == null) {
        break missingId;
      }

      id = R.id.revealButton;
      View revealButton = ViewBindings.findChildViewById(rootView, id);
      if (revealButton == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeeded; the cast also requires the root itself
      // to be a ConstraintLayout.
      return new MiteTraBinding((ConstraintLayout) rootView, checkBox, contentLayout,
          frameContainer, image1, image2, image3, image4, image5, image6, image7, animationView,
          recyclerView, titleText, subtitleText, divider, wheelBg, ivAd, countText, indexText, wheelView, wheelImage, spinButton, resultView, autoSpinCheckBox, revealButton, adContainer);
    }
    // id still holds the value set just before the failed lookup, so its resource name is appended
    // to the decoded message prefix.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
  }
}
