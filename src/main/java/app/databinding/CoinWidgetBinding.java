/*
 * Holds typed references to the thirteen child views of the coin_widget layout under a
 * ConstraintLayout root, so callers read them as fields instead of repeating view lookups. Both
 * inflate overloads end in bind, which looks up every id in a fixed order and builds the object
 * only when all of them are found. If any view is missing, bind throws a NullPointerException
 * naming the first missing id, so the layout and this class have to change together. All fields
 * are final and set once by the private constructor, and the instance keeps no other state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

/** View binding of layout coin_widget (generated form). */
public final class CoinWidgetBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot, which returns it typed as ConstraintLayout rather
   * than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like ruleButton, recordButton, progressButton, confirmButton and withdrawButton, this is typed
   * as plain View, so callers get only View methods such as listeners and visibility unless they
   * cast.
   */
  @NonNull
  public final View backButton;

  @NonNull
  public final View ruleButton;

  @NonNull
  public final View recordButton;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final View progressButton;

  @NonNull
  public final TextView balanceText;

  /**
   * Only found and stored here; nothing in this class sets an adapter or layout manager, so
   * callers must attach them before the list shows anything.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View confirmButton;

  @NonNull
  public final View withdrawButton;

  /**
   * Left as found in the layout; any content shown in this container is added by callers.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView countView;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each field is
   * non-null for the life of the object.
   */
  private CoinWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull View backButton, @NonNull View ruleButton, @NonNull View recordButton, @NonNull FrameLayout progressLayout, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull View progressButton, @NonNull TextView balanceText, @NonNull RecyclerView recyclerView, @NonNull View confirmButton, @NonNull View withdrawButton, @NonNull FrameLayout adContainer, @NonNull TextView countView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.ruleButton = ruleButton;
    this.recordButton = recordButton;
    this.progressLayout = progressLayout;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.progressButton = progressButton;
    this.balanceText = balanceText;
    this.recyclerView = recyclerView;
    this.confirmButton = confirmButton;
    this.withdrawButton = withdrawButton;
    this.adContainer = adContainer;
    this.countView = countView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater has no container to build layout parameters from,
    // so the root's layout_ attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies layout parameters;
    // attaching is done separately below, and when attachToParent is true the parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.coin_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a child is missing the exception is thrown with
    // the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static CoinWidgetBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up; each failed check breaks out of this labeled block
    // with id still set, which is how the code after the block knows what to report.
    missingId: {
      id = R.id.backButton;
      // findChildViewById searches only below the root, not the root itself, and returns null when
      // nothing matches; the result is assigned to the declared type, so a view of another class
      // with this id throws a ClassCastException.
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ruleButton;
      View ruleButton = ViewBindings.findChildViewById(rootView, id);
      if (ruleButton == null) {
        break missingId;
      }

      id = R.id.recordButton;
      View recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.progressButton;
      View progressButton = ViewBindings.findChildViewById(rootView, id);
      if (progressButton == null) {
        break missingId;
      }

      id = R.id.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.withdrawButton;
      View withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.countView;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast still requires the root itself
      // to be a ConstraintLayout, otherwise a ClassCastException is thrown here.
      return new CoinWidgetBinding((ConstraintLayout) rootView, backButton, ruleButton, recordButton, progressLayout, progressBar, progressText, progressButton, balanceText, recyclerView, confirmButton, withdrawButton, adContainer, countView);
    }
    // Reached only through a break; for example, if recordButton is absent, backButton and
    // ruleButton were found, id equals R.id.recordButton, and its full resource name is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix followed by the resource name, so the exception tells
    // which view the layout lacks.
    throw new NullPointerException(StringDecoder.decode("",
        "").concat(missingId));
  }
}
