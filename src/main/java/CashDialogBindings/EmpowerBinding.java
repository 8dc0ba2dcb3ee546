/*
 * Inflates the empower layout and binds its no and yes button views under a LinearLayout root.
 * inflate produces the view tree and defers to bind, which looks up noButton and then yesButton.
 * It builds the binding only when both exist; otherwise it throws with the name of the missing id.
 */
package CashDialogBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** View binding of layout empower (generated form). */
public final class EmpowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View noButton;

  @NonNull
  public final View yesButton;

  private EmpowerBinding(@NonNull LinearLayout rootView, @NonNull View noButton, @NonNull View yesButton) {
    this.rootView = rootView;
    this.noButton = noButton;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmpowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmpowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params without attaching it; attaching is done next,
    // only on request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.empower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmpowerBinding bind(@NonNull View rootView) {
    int id;
    // If noButton is missing, yesButton is never searched, so the message names noButton even when
    // both are absent.
    missingId: {
      id = R.id.noButton;
      View noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.yesButton;
      View yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // Both children were found; the cast requires the layout's root to be a LinearLayout.
      return new EmpowerBinding((LinearLayout) rootView, noButton, yesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
