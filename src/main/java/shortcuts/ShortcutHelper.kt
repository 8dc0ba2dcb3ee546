/*
 * Keeps the launcher's dynamic app shortcuts in step with a remote config category and counts how
 * often each one is used. updateShortcuts checks the support gate and the category, then on a
 * background coroutine turns each usable entry into a ShortcutInfo, first fetching and caching its
 * icon as a PNG, and replaces the whole dynamic set. Each shortcut id is the Base64 of the button
 * label's UTF-8 bytes joined to the target with an underscore. onShortcutClicked rebuilds that
 * same id to remove a shortcut once its click count in SettingsStore reaches its limit.
 */
package shortcuts

import analytics.EventReporter as EventTracker
import app.config.AppConfigManager
import app.config.Category
import app.config.ShortcutData
import device.DeviceTrustStateChecker
import ads.dialog.AdFreeChecker
import app.dialog.AdGate
import preference.SettingsStore
import logging.Logger as LogFactory
import app.image.ImageLoaders
import app.image.request.ImageRequest
import app.image.request.TimeUtils

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okio.ByteString.Companion.toByteString

object ShortcutHelper {
    private const val tag = ""

    /** The form CoinHomeRewardAdCallback calls it by. */
    val instance get() = this

    /**
     * Computed once on first read, so a later change in trust, ad-free or gate state is not seen
     * until the process restarts.
     */
    val shortcutsSupported by lazy {
        DeviceTrustStateChecker.isTrusted() && !AdFreeChecker.isAdFree() && !AdGate.isActive()
    }

    /** Opens the app's page for [target] through its own action ("<package>.action.<TARGET>"). */
    fun sendLauncherIntent(context: Context, target: String) {
        context.startActivity(createIntent(context, target, ""))
    }

    fun open(context: Context, target: String) = sendLauncherIntent(context, target)

    /**
     * An empty launchMode gives a per-target action, so target "wallet" becomes
     * "<package>.action.WALLET". Any other value uses the shared LAUNCHER action. The extraFlags
     * are put after the fixed extra, so an entry with the same key replaces it. NEW_TASK lets the
     * intent start from a context that is not an activity, as sendLauncherIntent may pass.
     */
    fun createIntent(context: Context, target: String, launchMode: String, extraFlags: Map<String, String>? = null): Intent {
        val intent = if (launchMode == "") {
            Intent("${context.packageName}.action.${target.uppercase()}")
        } else {
            Intent("${context.packageName}.action.LAUNCHER")
        }
        intent.apply {
            addCategory("")
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_FORWARD_RESULT
            putExtra("", "shortcut_$target")
        }
        extraFlags?.forEach { (k,v) -> intent.putExtra(k,v) }
        return intent
    }

    private suspend fun downloadIcon(context: Context, url: String) {
        try {
            val request = ImageRequest.ImageRequestBuilder(context)
                .apply { this.url = url }
                .setCacheEnabled(false)
                .build()
            // If the loader result is not a TimeUtils holding a BitmapDrawable, nothing is written
            // and the caller finds no icon file.
            val bitmap = ((ImageLoaders.getInstance(context).execute(request) as? TimeUtils)?.drawable as? BitmapDrawable)?.bitmap ?: return
            val file = getIconFile(context, url)
            // Creates the cache directory on first use so the output stream can open.
            file.parentFile?.mkdirs()
            FileOutputStream(getIconFile(context, url)).use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        } catch (e: Exception) {
            // Failures are only logged, and updateShortcuts then leaves this entry out.
            LogFactory.getLogger("").error(e)
        }
    }

    // Icons are cached in the app's files directory under the name taken from the URL
    private fun getIconFile(context: Context, url: String): File {
        val asset = url.substringAfterLast("")
            .substringBefore("")
        return File(File(context.filesDir, ""), asset)
    }

    /**
     * The authority must match a FileProvider declared for this package, and the file must lie
     * under one of its configured paths, or getUriForFile throws.
     */
    fun getIconUri(context: Context, url: String): Uri {
        return FileProvider.getUriForFile(context,
            "${context.packageName}.fileprovider",
            getIconFile(context, url))
    }

    fun onShortcutClicked(context: Context, target: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // The event is sent even when no configured shortcut matches, but the count below is
            // stored only when one does.
            EventTracker.trackEvent("shortcut_${target}_clicked")
            val shortcutConfig = AppConfigManager.getConfig()?.category
            val shortcutData = shortcutConfig?.shortcuts?.firstOrNull { it?.target == target } ?: return
            val key = "shortcut_click_count_$target"
            val clickCount = SettingsStore.getInstance().getInt(key, 0) + 1
            SettingsStore.getInstance().putInt(key, clickCount)
            // A timeLimit of 0 means no limit. With timeLimit 3, the third click stores 3, meets
            // the limit and removes the shortcut, and isClickLimitReached also keeps it out of
            // later updates.
            if (shortcutData.timeLimit != 0 && clickCount >= shortcutData.timeLimit)
                removeShortcut(context, "${shortcutData.button.toByteArray().toByteString().base64()}_$target")
        }
    }

    /**
     * Reads the same key that onShortcutClicked writes, so both agree on when a shortcut is used
     * up. A null entry never counts as used up.
     */
    private fun isClickLimitReached(config: ShortcutData?): Boolean {
        if (config == null) return false
        val count = SettingsStore.getInstance().getInt("shortcut_click_count_${config.target}", 0)
        return (config.timeLimit != 0 && count >= config.timeLimit)
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    fun removeAllShortcuts(context: Context) {
        (context.getSystemService(ShortcutManager::class.java))?.removeAllDynamicShortcuts()
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    fun removeShortcut(context: Context, target: String) {
        (context.getSystemService(ShortcutManager::class.java))?.
        removeDynamicShortcuts(listOf(target))
    }

    fun isSupported(): Boolean {
        return shortcutsSupported
    }

    fun updateShortcuts(context: Context, shortcutConfig: Category?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val shortcutManager = context.getSystemService(ShortcutManager::class.java)
            // Each of these cases clears every dynamic shortcut, including ones added earlier.
            if (!shortcutsSupported ||  shortcutConfig == null || shortcutConfig.enabled != 1) {
                removeAllShortcuts(context)
                return
            }
            // Runs on the process-wide scope and the IO dispatcher because icons may be downloaded
            // and decoded. The function returns before the new set is applied.
            ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                val shortcuts = mutableListOf<ShortcutInfo>().apply {
                    shortcutConfig.shortcuts?.forEach { shortcut ->
                        if(shortcut == null || isClickLimitReached(shortcut)) return@forEach

                        val intent = createIntent(context, shortcut.target, shortcut.launchMode, shortcut.extraFlags)

                        val iconFile = getIconFile(context, shortcut.img)
                        // The download can fail silently, so existence is checked again below. An
                        // entry whose icon is missing or can't be decoded is left out rather than
                        // shown without an icon.
                        if(!iconFile.exists()){
                            downloadIcon(context, shortcut.img)
                        }
                        if(iconFile.exists()){

                            val bitmap = BitmapFactory.decodeFile(iconFile.absolutePath)
                            if(bitmap != null){
                                val icon = Icon.createWithBitmap(bitmap)

                                // The id must match the one onShortcutClicked builds. Two entries
                                // with the same label and target get the same id.
                                add(
                                    ShortcutInfo.Builder(context, "${shortcut.button.toByteArray().toByteString().base64()}_${shortcut.target}")
                                        .setShortLabel(shortcut.button)
                                        .setIntent(intent)
                                        .setIcon(icon)
                                        .build()
                                )
                            }
                        }
                    }
                }
                // Setting dynamicShortcuts replaces the whole previous set, so an empty list
                // removes them all.
                shortcutManager?.dynamicShortcuts = shortcuts
            }
        }
    }

}
