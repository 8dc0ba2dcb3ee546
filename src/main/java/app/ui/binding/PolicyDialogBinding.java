/*
 * Binds the policy_dialog layout: a LinearLayout root with a message TextView and agree and
 * disagree TextViews. Inflating always goes through bind, which resolves the three children by id
 * in the order message, agree, disagree. It throws on the first missing one, so a returned binding
 * holds all three views.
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

public final class PolicyDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, while the three child views are public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView agreeButton;

  @NonNull
  public final TextView disagreeButton;

  private PolicyDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText, @NonNull TextView agreeButton, @NonNull TextView disagreeButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.agreeButton = agreeButton;
    this.disagreeButton = disagreeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PolicyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PolicyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call so the layout root is returned; when
    // attachToParent is true the root is added to parent, which must not be null.
    View root = inflater.inflate(R.layout.policy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PolicyDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves with id set to the lookup that failed; later lookups are skipped, so only the
    // first missing view is ever reported.
    missingId: {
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
      id = R.id.disagreeButton;
      TextView disagreeButton = ViewBindings.findChildViewById(rootView, id);
      if (disagreeButton == null) {
        break missingId;
      }
      // The cast expects the inflated root to be a LinearLayout.
      return new PolicyDialogBinding((LinearLayout) rootView, messageText, agreeButton, disagreeButton);
    }
    // E.g. when message and agree exist but disagree does not, id is R.id.disagreeButton and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
