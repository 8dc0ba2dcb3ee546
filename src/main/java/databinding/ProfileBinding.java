/*
 * Gives typed access to the views of the profile layout, so callers never run their own
 * findViewById calls. Both inflate overloads inflate R.layout.profile without attaching it and
 * then hand the tree to bind, which is also the entry point for a tree that is already inflated.
 * bind looks up twelve required child ids in a fixed order and builds an instance through the
 * private constructor only when all of them are found. So every public field is non-null on a
 * returned binding, and getRoot yields the ConstraintLayout that roots the tree, ready for
 * setContentView or addView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView nicknameTextSecondary;

  @NonNull
  public final TextView versionText;

  /**
   * submitButton, balanceButton and settingsButton are declared as plain View, so callers get only
   * View methods such as setOnClickListener unless they cast.
   */
  @NonNull
  public final View submitButton;

  @NonNull
  public final View balanceButton;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final View settingsButton;

  @NonNull
  public final TextView bindHintText;

  @NonNull
  public final TextView helpText;

  /**
   * Declared as FrameLayout even though the id is scrollView. The assignment in bind inserts a
   * cast, so a view of any other class under that id makes bind throw ClassCastException.
   */
  @NonNull
  public final FrameLayout scrollView;

  /**
   * Private, so the only way to get an instance is bind, which has already rejected any missing
   * view before calling this.
   */
  private ProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarImage, @NonNull TextView nicknameText, @NonNull TextView nicknameTextSecondary, @NonNull TextView versionText, @NonNull View submitButton, @NonNull View balanceButton, @NonNull TextView amountText, @NonNull TextView balanceText, @NonNull View settingsButton, @NonNull TextView bindHintText, @NonNull TextView helpText, @NonNull FrameLayout scrollView) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nicknameText = nicknameText;
    this.nicknameTextSecondary = nicknameTextSecondary;
    this.versionText = versionText;
    this.submitButton = submitButton;
    this.balanceButton = balanceButton;
    this.amountText = amountText;
    this.balanceText = balanceText;
    this.settingsButton = settingsButton;
    this.bindHintText = bindHintText;
    this.helpText = helpText;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached until the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build the root's layout
    // params from the parent without adding the root to it. Attaching is done on the next lines,
    // so bind receives the same root on both paths.
    View root = inflater.inflate(R.layout.profile, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Each lookup assigns id before searching, so when a break leaves the block, id still holds
    // the id that was not found.
    int id;
    // The success path returns from inside this labeled block. Any break falls through to the
    // error code after it, and only the first missing id in lookup order is reported.
    missingId: {
      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.nicknameText;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.nicknameTextSecondary;
      TextView nicknameTextSecondary = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTextSecondary == null) {
        break missingId;
      }

      id = R.id.versionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      View submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.balanceButton;
      View balanceButton = ViewBindings.findChildViewById(rootView, id);
      if (balanceButton == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      View settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.bindHintText;
      TextView bindHintText = ViewBindings.findChildViewById(rootView, id);
      if (bindHintText == null) {
        break missingId;
      }

      id = R.id.helpText;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      FrameLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // If bind is given a tree whose root is not a ConstraintLayout, this cast throws
      // ClassCastException even after all twelve lookups have succeeded.
      return new ProfileBinding((ConstraintLayout) rootView, avatarImage, nicknameText, nicknameTextSecondary, versionText, submitButton, balanceButton, amountText, balanceText, settingsButton, bindHintText, helpText, scrollView);
    }
    // Converts the numeric id into its resource name, in package:type/entry form, so the error
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix followed by the resource name. Throwing here makes a
    // layout that lacks a view fail at bind time, instead of leaving a null field to fail later.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
