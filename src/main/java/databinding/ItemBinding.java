/*
 * Binds the layout named item: a LinearLayout root holding an ImageView, four TextViews and a
 * nested LinearLayout found by container. inflate produces the view tree and passes the root to
 * bind, which looks up the six children in field order and builds the binding only when all exist.
 * Otherwise it throws a NullPointerException ending with the first missing id's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView lastMessageText;

  /**
   * container is a separate LinearLayout found among the root's descendants, distinct from the
   * private rootView that getRoot returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView valueText;

  private ItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar, @NonNull TextView nameText, @NonNull TextView lastMessageText, @NonNull LinearLayout container, @NonNull TextView tagText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
    this.lastMessageText = lastMessageText;
    this.container = container;
    this.tagText = tagText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Given a parent and false, the row gets layout params from parent without being attached,
    // which leaves attaching to whoever owns the parent. Passing true attaches it at once via
    // addView.
    View root = inflater.inflate(R.layout.item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.lastMessageText;
      TextView lastMessageText = ViewBindings.findChildViewById(rootView, id);
      if (lastMessageText == null) {
        break missingId;
      }

      id = R.id.container;
      // The typed local casts the found view, so the layout must use a LinearLayout or subclass
      // under container. Another class throws ClassCastException before the null check.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tagText;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new ItemBinding((LinearLayout) rootView, avatar, nameText, lastMessageText, container, tagText, valueText);
    }
    // Example: if lastMessageText is missing but later views exist, the lookup stops at
    // lastMessageText and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
