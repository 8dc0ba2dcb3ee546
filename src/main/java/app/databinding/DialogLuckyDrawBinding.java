/*
 * Binds the dialog_lucky_draw layout: a LinearLayout root, a RecyclerView coinList and five plain
 * Views, blinkOff, blinkOn, closeButton, pulseView and withdrawButton. inflate creates the tree
 * and bind looks the six ids up in a fixed order, building the object only when every one is
 * found. A missing view ends in a NullPointerException that names its id; behaviour such as
 * animation or clicks belongs to callers, since the object only stores references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** View binding of layout dialog_lucky_draw (generated form). */
public final class DialogLuckyDrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * blinkOff and blinkOn are separate views held side by side; this class only keeps them, and any
   * switching between them is done by callers.
   */
  @NonNull
  public final View blinkOff;

  @NonNull
  public final View blinkOn;

  @NonNull
  public final View closeButton;

  /**
   * Stored as found; no adapter or layout manager is set here, so callers must supply both.
   */
  @NonNull
  public final RecyclerView coinList;

  @NonNull
  public final View pulseView;

  @NonNull
  public final View withdrawButton;

  /**
   * Private; bind calls it only after all six lookups succeeded, so no field is ever null.
   */
  private DialogLuckyDrawBinding(@NonNull LinearLayout rootView, @NonNull View blinkOff, @NonNull View blinkOn, @NonNull View closeButton, @NonNull RecyclerView coinList, @NonNull View pulseView, @NonNull View withdrawButton) {
    this.rootView = rootView;
    this.blinkOff = blinkOff;
    this.blinkOn = blinkOn;
    this.closeButton = closeButton;
    this.coinList = coinList;
    this.pulseView = pulseView;
    this.withdrawButton = withdrawButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLuckyDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not applied until the view is added to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLuckyDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; this method adds it when attachToParent is true, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_lucky_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLuckyDrawBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the same error path with id set to the
    // view that was not found.
    missingId: {
      id = R.id.blinkOff;
      View blinkOff = ViewBindings.findChildViewById(rootView, id);
      if (blinkOff == null) {
        break missingId;
      }

      id = R.id.blinkOn;
      View blinkOn = ViewBindings.findChildViewById(rootView, id);
      if (blinkOn == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.coinList;
      // findChildViewById searches only the root's descendants; the result is assigned to
      // RecyclerView, so a view of another class with this id throws a ClassCastException.
      RecyclerView coinList = ViewBindings.findChildViewById(rootView, id);
      if (coinList == null) {
        break missingId;
      }

      id = R.id.pulseView;
      View pulseView = ViewBindings.findChildViewById(rootView, id);
      if (pulseView == null) {
        break missingId;
      }

      id = R.id.withdrawButton;
      View withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; another root type fails this cast even with every
      // child present.
      return new DialogLuckyDrawBinding((LinearLayout) rootView, blinkOff, blinkOn, closeButton, coinList, pulseView, withdrawButton);
    }
    // For example, if coinList is absent, blinkOff, blinkOn and closeButton were found, id equals
    // R.id.coinList, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
