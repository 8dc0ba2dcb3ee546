/*
 * Binds the animated policy dialog's message and its four text buttons. bind checks the five ids
 * in field order, stopping at the first absent one, and builds the binding only when all are
 * found; otherwise it throws with that id's resource name.
 */
package app.ui.binding;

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

public final class AnimatedPolicyDialogBinding implements ViewBinding {
  /**
   * Kept private; getRoot is the only accessor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView agreeButton;

  @NonNull
  public final TextView adButton;

  @NonNull
  public final TextView disagreeButton;

  @NonNull
  public final TextView delayedButton;

  /**
   * Reached only from bind, after every argument has passed its lookup.
   */
  private AnimatedPolicyDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText, @NonNull TextView agreeButton, @NonNull TextView adButton, @NonNull TextView disagreeButton, @NonNull TextView delayedButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.agreeButton = agreeButton;
    this.adButton = adButton;
    this.disagreeButton = disagreeButton;
    this.delayedButton = delayedButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimatedPolicyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes go unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimatedPolicyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so the returned root is the dialog layout's own, which bind
    // needs for its child lookups and its cast.
    View root = inflater.inflate(R.layout.animated_policy_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimatedPolicyDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for errors: if messageText is present but agreeButton and delayedButton are
      // not, the message names agreeButton.
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      id = R.id.agreeButton;
      TextView agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }
      id = R.id.adButton;
      TextView adButton = ViewBindings.findChildViewById(rootView, id);
      if (adButton == null) {
        break missingId;
      }
      id = R.id.disagreeButton;
      TextView disagreeButton = ViewBindings.findChildViewById(rootView, id);
      if (disagreeButton == null) {
        break missingId;
      }
      id = R.id.delayedButton;
      TextView delayedButton = ViewBindings.findChildViewById(rootView, id);
      if (delayedButton == null) {
        break missingId;
      }
      // Casting to LinearLayout throws ClassCastException if the layout root has another type.
      return new AnimatedPolicyDialogBinding((LinearLayout) rootView, messageText, agreeButton, adButton, disagreeButton, delayedButton);
    }
    // id still holds the first absent view's id here; getResourceName gives its full
    // package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
