/*
 * Binding for ad_dialog_fragment2: a loading icon, an amount text and a RecyclerView under a
 * LinearLayout root. Callers inflate once, then use the public fields; the root itself is only
 * reachable through getRoot. Lookup in bind runs loading icon, amount text, recycler view,
 * stopping at the first miss.
 */
package CashDialogBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class AdDialogFragment2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final RecyclerView recyclerView;

  private AdDialogFragment2(@NonNull LinearLayout rootView, @NonNull ImageView loadingIcon, @NonNull TextView amountText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadingIcon = loadingIcon;
    this.amountText = amountText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form: inflates without a parent, so the root gets no layout params from one
   * and is left unattached.
   */
  @NonNull
  public static AdDialogFragment2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdDialogFragment2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_dialog_fragment2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdDialogFragment2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups search the children of rootView, so an id carried by the root itself would not be
      // found.
      id = R.id.loadingIcon;
      ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new AdDialogFragment2((LinearLayout) rootView, loadingIcon, amountText, recyclerView);
    }
    // Example: if amountText is absent, id still equals R.id.amountText and the recycler view is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
