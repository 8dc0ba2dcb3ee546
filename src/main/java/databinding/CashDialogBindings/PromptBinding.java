/*
 * Binds the ad_prompt layout to typed references: a ConstraintLayout root, an AndroidX Toolbar,
 * four Buttons and a nested ConstraintLayout container. inflate creates the tree, and bind then
 * checks each of the six children in order, throwing for the first missing one. A returned
 * instance therefore always has all seven views set. It only exposes views and keeps no listeners
 * or other state.
 */
package databinding.CashDialogBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class PromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button exploreButton;

  @NonNull
  public final Button feedbackButton;

  @NonNull
  public final Button notRequiredButton;

  @NonNull
  public final Button requiredButton;

  @NonNull
  public final ConstraintLayout adContainer;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private PromptBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar,
      @NonNull Button exploreButton, @NonNull Button feedbackButton, @NonNull Button notRequiredButton,
      @NonNull Button requiredButton, @NonNull ConstraintLayout adContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.exploreButton = exploreButton;
    this.feedbackButton = feedbackButton;
    this.notRequiredButton = notRequiredButton;
    this.requiredButton = requiredButton;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated is ad_prompt. false defers attaching to the addView call below.
    View root = inflater.inflate(R.layout.ad_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      // Toolbar here is the androidx.appcompat class. A framework Toolbar under this id would fail
      // the cast on assignment.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.exploreButton;
      Button exploreButton = ViewBindings.findChildViewById(rootView, id);
      if (exploreButton == null) {
        break missingId;
      }
      id = R.id.feedbackButton;
      Button feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }
      id = R.id.notRequiredButton;
      Button notRequiredButton = ViewBindings.findChildViewById(rootView, id);
      if (notRequiredButton == null) {
        break missingId;
      }
      id = R.id.requiredButton;
      Button requiredButton = ViewBindings.findChildViewById(rootView, id);
      if (requiredButton == null) {
        break missingId;
      }
      id = R.id.adContainer;
      // adContainer is a child ConstraintLayout, separate from rootView even though both have the
      // same type.
      ConstraintLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      return new PromptBinding((ConstraintLayout) rootView, toolbar, exploreButton, feedbackButton,
          notRequiredButton, requiredButton, adContainer);
    }
    // Example: if feedbackButton is missing, id is R.id.feedbackButton here and the message ends
    // with its resource name. The toolbar and exploreButton already found are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
