/*
 * Binds a settings screen layout whose root is a ConstraintLayout holding three cards, an app name
 * text, a logo image and three switches, so callers reach each view through a typed final field
 * instead of looking it up. Either inflate overload creates the layout and hands its root to bind.
 * bind looks up every child by resource id in a fixed order, then either builds the binding or
 * throws naming the first missing id. The constructor only stores references, and all lookup and
 * checking happen in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringDecoder;
import neo.android.ctscroge.tjb.R;

public final class CryptoUtils implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView aboutCard;

    @NonNull
    public final CardView feedbackCard;

    @NonNull
    public final CardView versionCard;

    @NonNull
    public final AppCompatTextView appNameText;

    @NonNull
    public final AppCompatImageView logoImage;

    /** The settings toggles (AppSettings): notification, bullet screens, vibrate. */
    @NonNull
    public final SwitchCompat notificationSwitch;

    @NonNull
    public final SwitchCompat bulletScreensSwitch;

    @NonNull
    public final SwitchCompat vibrateSwitch;

    /**
     * Stores the given views as they are, without checking them; bind is the path that guarantees
     * each one is non-null and comes from the same inflated layout.
     */
    public CryptoUtils(@NonNull ConstraintLayout rootView,
            @NonNull CardView cardSettingsAbout,
            @NonNull CardView cardSettingsFeedback,
            @NonNull CardView cardSettingsVersion,
            @NonNull AppCompatTextView ivSettingsAppName,
            @NonNull AppCompatImageView ivSettingsLogo,
            @NonNull SwitchCompat notificationSwitch,
            @NonNull SwitchCompat bulletScreensSwitch,
            @NonNull SwitchCompat vibrateSwitch) {
        this.rootView = rootView;
        this.aboutCard = cardSettingsAbout;
        this.feedbackCard = cardSettingsFeedback;
        this.versionCard = cardSettingsVersion;
        this.appNameText = ivSettingsAppName;
        this.logoImage = ivSettingsLogo;
        this.notificationSwitch = notificationSwitch;
        this.bulletScreensSwitch = bulletScreensSwitch;
        this.vibrateSwitch = vibrateSwitch;
    }

    /**
     * Returns the same object as getRoot but typed as ConstraintLayout, so callers that need
     * layout-specific calls skip a cast.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the inflated root receives no layout params derived from a
     * container.
     */
    @NonNull
    public static CryptoUtils inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CryptoUtils inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root from the parent's
        // type. Passing false makes it return the inflated root rather than the parent, which is
        // what bind needs, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.AAy932yyyy3, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CryptoUtils bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Lookups run in this order, so when several views are absent the one reported is the
            // earliest here. For example, with the about card present and the feedback card
            // absent, id holds the feedback card's id when the block is left.
            id = R.id.A7351yyyAyy;
            CardView cardSettingsAbout = ViewBindings.<CardView>findChildViewById(rootView, id);
            if (cardSettingsAbout == null) {
                break missingId;
            }

            id = R.id.A7nnnnn49A;
            CardView cardSettingsFeedback = ViewBindings.<CardView>findChildViewById(rootView, id);
            if (cardSettingsFeedback == null) {
                break missingId;
            }

            id = R.id.A84yyyy7yA;
            CardView cardSettingsVersion = ViewBindings.<CardView>findChildViewById(rootView, id);
            if (cardSettingsVersion == null) {
                break missingId;
            }

            id = R.id.Atttt0A859t;
            AppCompatTextView ivSettingsAppName = ViewBindings.<AppCompatTextView>findChildViewById(rootView, id);
            if (ivSettingsAppName == null) {
                break missingId;
            }

            id = R.id.AuuAuuu3105;
            AppCompatImageView ivSettingsLogo = ViewBindings.<AppCompatImageView>findChildViewById(rootView, id);
            if (ivSettingsLogo == null) {
                break missingId;
            }

            id = R.id.notificationSwitch;
            SwitchCompat notificationSwitch = ViewBindings.<SwitchCompat>findChildViewById(rootView, id);
            if (notificationSwitch == null) {
                break missingId;
            }

            id = R.id.bulletScreensSwitch;
            SwitchCompat bulletScreensSwitch = ViewBindings.<SwitchCompat>findChildViewById(rootView, id);
            if (bulletScreensSwitch == null) {
                break missingId;
            }

            id = R.id.vibrateSwitch;
            SwitchCompat vibrateSwitch = ViewBindings.<SwitchCompat>findChildViewById(rootView, id);
            if (vibrateSwitch == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed. The cast requires the view passed to
            // bind to be a ConstraintLayout, and any other type fails with ClassCastException
            // before a binding exists.
            return new CryptoUtils((ConstraintLayout) rootView, cardSettingsAbout, cardSettingsFeedback,
                    cardSettingsVersion, ivSettingsAppName, ivSettingsLogo, notificationSwitch,
                    bulletScreensSwitch, vibrateSwitch);
        }
        // getResourceName gives the id's full package:type/entry name, and the exception message
        // is that name appended to a prefix from StringDecoder.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
