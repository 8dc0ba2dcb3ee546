/*
 * View binding for the coin_repository layout: a FrameLayout root with rewardText and
 * rotatingView. inflate builds the view unattached and attaches it only on request. bind looks
 * both children up in order and throws a NullPointerException that names the first missing one.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class CoinRepository implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final ImageView rotatingView;

  private CoinRepository(@NonNull FrameLayout rootView, @NonNull TextView rewardText, @NonNull ImageView rotatingView) {
    this.rootView = rootView;
    this.rewardText = rewardText;
    this.rotatingView = rotatingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinRepository inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinRepository inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coin_repository, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinRepository bind(@NonNull View rootView) {
    int id;
    // rewardText is searched before rotatingView; if both are absent only rewardText is named,
    // since id still holds its value when the block breaks.
    missingId: {
      id = R.id.rewardText;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.rotatingView;
      ImageView rotatingView = ViewBindings.findChildViewById(rootView, id);
      if (rotatingView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a FrameLayout for the cast.
      return new CoinRepository((FrameLayout) rootView, rewardText, rotatingView);
    }
    // getResourceName turns the remaining id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
