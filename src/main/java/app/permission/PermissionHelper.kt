/*
 * Tracks runtime permission state by combining the platform grant check, the platform rationale
 * flag and a stored "already requested" boolean per permission in SettingsStore. A permission
 * counts as permanently denied only when it is not granted, no rationale is due, and its flag was
 * set earlier by the matching mark call. Callers therefore have to call the mark method when they
 * request a permission, or the permanently-denied checks keep returning false.
 * showPermissionDialog gives the user a button that hands off to AppUtils.openAppSettings for that
 * case.
 */
package app.permission

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.obnelia.mobile.ui.core.R
import preference.SettingsStore
import app.text2.StringDecoder

object PermissionHelper {

    // ===================== PREF KEYS =====================
    @JvmField
    val firstPermissionKey = StringDecoder.decode("", "")
    @JvmField
    val secondPermissionKey = StringDecoder.decode("", "")
    @JvmField
    val thirdPermissionKey = StringDecoder.decode("", "")
    @JvmField
    val fourthPermissionKey = StringDecoder.decode("", "")
    @JvmField
    val fifthPermissionKey = StringDecoder.decode("", "")

    // ===================== PERMISSION CHECKERS =====================
    fun isFirstPermissionGranted(context: Context):
            Boolean =
        ContextCompat.checkSelfPermission(context, StringDecoder.decode("", "")) ==
                PackageManager.PERMISSION_GRANTED

    /**
     * True if either the first or the fourth check reports permanent denial; the fourth is
     * evaluated only when the first is false.
     */
    fun isPermanentlyDenied(activity: Activity):
            Boolean = isFirstPermanentlyDenied(activity) || isFourthPermanentlyDenied(activity)

    fun isFirstPermanentlyDenied(activity: Activity): Boolean {
        // The rationale flag is false both before the first request and after the user blocks
        // further prompts, so the stored flag read at the end tells the two cases apart.
        val rationale: Boolean = shouldShowFirstRationale(activity)
        val denied: Boolean = !isFirstPermissionGranted(activity) &&
                !rationale && wasFirstRequested()
        return denied
    }

    fun wasFirstRequested(): Boolean =
        SettingsStore.instance().getBoolean(firstPermissionKey, false)

    fun isSecondPermissionGranted(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, StringDecoder.decode("", "")) == PackageManager.PERMISSION_GRANTED

    fun isSecondPermanentlyDenied(activity: Activity): Boolean {
        val rationale: Boolean = shouldShowSecondRationale(activity)
        return !isSecondPermissionGranted(activity) && !rationale && wasSecondRequested()
    }

    fun wasSecondRequested(): Boolean =
        SettingsStore.instance().getBoolean(secondPermissionKey, false)

    // Granted when either of the two permissions is granted
    fun isThirdPermissionsGranted(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, StringDecoder.decode("", "")) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, StringDecoder.decode("", "")) == PackageManager.PERMISSION_GRANTED

    fun isFifthPermissionGranted(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, StringDecoder.decode("", "")) == PackageManager.PERMISSION_GRANTED

    /**
     * Reads fifthPermissionKey, the same key markThirdRequested writes; wasFifthRequested and
     * markFifthRequested share thirdPermissionKey in the same crossed way.
     */
    fun wasThirdRequested(): Boolean =
        SettingsStore.instance().getBoolean(fifthPermissionKey, false)

    /**
     * From API 29 (Q) upward this returns true without asking the platform, which makes
     * isFourthPermanentlyDenied false on those versions.
     */
    fun isFourthPermissionsGranted(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) true else
            ContextCompat.checkSelfPermission(context, StringDecoder.decode("", "")) ==
                    PackageManager.PERMISSION_GRANTED

    fun isFourthPermanentlyDenied(activity: Activity): Boolean {
        // The rationale here comes from shouldShowFirstRationale, not shouldShowFourthRationale,
        // so this result depends on the first permission's rationale state.
        val rationale: Boolean = shouldShowFirstRationale(activity)
        return !isFourthPermissionsGranted(activity) && !rationale && wasFourthRequested()
    }

    fun wasFourthRequested(): Boolean =
        SettingsStore.instance().getBoolean(fourthPermissionKey, false)

    fun wasFifthRequested(): Boolean =
        SettingsStore.instance().getBoolean(thirdPermissionKey, false)

    // ===================== RATIONALE CHECKERS =====================
    fun shouldShowFirstRationale(activity: Activity): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, StringDecoder.decode("", ""))

    fun shouldShowSecondRationale(activity: Activity): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, StringDecoder.decode("", ""))

    fun shouldShowThirdRationale(activity: Activity): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, StringDecoder.decode("", ""))

    fun shouldShowFourthRationale(activity: Activity): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, StringDecoder.decode("", ""))

    // ===================== DIALOG & FLAGS =====================
    fun showPermissionDialog(context: Context, perm: String) {
        // perm is both the dialog title and the format argument inside the settings message.
        val msg: String = context.resources.getString(R.string.permission_settings_message, perm)
        // A new builder and dialog are created on every call, so repeated calls can stack several
        // dialogs.
        val builder = AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog)
            .setTitle(perm)
            .setMessage(msg)
            .setPositiveButton(StringDecoder.decode("", ""), OpenSettingsListener(context))
            .setNegativeButton(StringDecoder.decode("", ""), DismissClickListener())

        val dialog: Dialog = builder.create()
        dialog.show()
    }

    /**
     * Sets only the first and second flags; the third, fourth and fifth flags need their own mark
     * calls.
     */
    fun markAllRequested() {
        markFirstRequested()
        markSecondRequested()
    }

    fun markFirstRequested() =
        SettingsStore.instance().putBoolean(firstPermissionKey, true)

    fun markSecondRequested() =
        SettingsStore.instance().putBoolean(secondPermissionKey, true)

    fun markThirdRequested() =
        SettingsStore.instance().putBoolean(fifthPermissionKey, true)

    fun markFourthRequested() =
        SettingsStore.instance().putBoolean(fourthPermissionKey, true)

    fun markFifthRequested() =
        SettingsStore.instance().putBoolean(thirdPermissionKey, true)

    /**
     * Keeps the context the dialog was built with and passes it to
     * AppUtils.instance.openAppSettings when the positive button is tapped.
     */
    private class OpenSettingsListener(private val context: Context) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            AppUtils.instance.openAppSettings(context)
        }
    }

    private class DismissClickListener : DialogInterface.OnClickListener {
        /**
         * The safe call skips the dismiss when the platform passes a null dialog.
         */
        override fun onClick(dialog: DialogInterface?, which: Int) { dialog?.dismiss() }
    }
}
