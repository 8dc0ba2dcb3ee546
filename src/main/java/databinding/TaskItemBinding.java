/*
 * Binds the views of the task_item layout to typed fields so callers can reach them without
 * repeated lookups. inflate builds the view tree and passes its root to bind. bind looks up each
 * child by id and builds the binding only when all ten are found; otherwise it throws, naming the
 * first id it could not find. getRoot returns the ConstraintLayout the fields were found under.
 * The private constructor sets each field once, so a binding stays tied to one view tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class TaskItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView taskNameText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView actionButton;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView connector;

  @NonNull
  public final View topLine;

  @NonNull
  public final View bottomLine;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field holds null.
   */
  private TaskItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView taskNameText, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull TextView rewardText, @NonNull View divider, @NonNull ImageView actionButton, @NonNull ImageView statusIcon, @NonNull ImageView connector, @NonNull View topLine, @NonNull View bottomLine) {
    this.rootView = rootView;
    this.taskNameText = taskNameText;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.rewardText = rewardText;
    this.divider = divider;
    this.actionButton = actionButton;
    this.statusIcon = statusIcon;
    this.connector = connector;
    this.topLine = topLine;
    this.bottomLine = bottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment, so the inflated root gets no
   * layout params from a parent.
   */
  @NonNull
  public static TaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching, when asked for,
    // is done by the addView below rather than by the inflater, so bind still receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a break leaves the block it holds the id of the first view
    // not found, in field order.
    int id;
    // Each break jumps past the return to the error path below the block; the return is reached
    // only when all ten views exist.
    missingId: {
      id = R.id.taskNameText;
      TextView taskNameText = ViewBindings.findChildViewById(rootView, id);
      if (taskNameText == null) {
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

      id = R.id.rewardText;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.actionButton;
      ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.connector;
      ImageView connector = ViewBindings.findChildViewById(rootView, id);
      if (connector == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TaskItemBinding((ConstraintLayout) rootView, taskNameText, progressBar, progressText, rewardText, divider, actionButton, statusIcon, connector, topLine, bottomLine);
    }
    // getResourceName turns the numeric id into its resource name. For example, a missing
    // bottomLine gives a name ending in bottomLine, which is appended to the decoded message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
