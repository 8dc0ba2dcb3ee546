/*
 * Groups helpers that callers reach through the singleton AppUtils: clearing caches, checking the
 * process name, launching other apps and opening package pages through Intents, copying to the
 * clipboard, converting dp to pixels and enlarging touch areas, reading screen size by API level,
 * looking up packages, checking strings, and a shared coroutine dispatcher. Most methods take a
 * Context and reach the PackageManager, WindowManager or another system service through it. File
 * paths, Intent actions, URI schemes, service names and patterns come from
 * LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv, so their values are set there. The lazily built dispatcher
 * is the only state held.
 */
package app.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.TouchDelegate
import android.view.View
import android.view.WindowManager
import androidx.annotation.RequiresApi
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.Executors
import java.util.regex.Pattern
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import app.permission.ToastUtils as Notifier
import toastkit.ToastStyle as NoticeOptions
import app.permission.ViewUtils as UiUtils
import app.permission.ToastUtils

object AppUtils  {

    /** The accessor some callers use. */
    @JvmName("instanceRef")
    fun getInstance(): AppUtils = this

    /** Deletes everything in the app's cache folders. */
    fun clearCache(context: Context) {
        // Each child of the internal cache folder is deleted with its contents, but the folder
        // itself stays; if listFiles returns null the ?. skips the loop.
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        // externalCacheDir is null when external storage is unavailable, and the whole step is
        // then skipped without error.
        context.externalCacheDir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    /**
     * runCatching turns any exception from reading applicationInfo into null, so callers must
     * handle a null path.
     */
    @JvmStatic
    fun getApkPath(context: Context): String? =
        runCatching { context.applicationInfo?.sourceDir }.getOrNull()

    @JvmStatic
    fun readProcessName(): String {
        // The path comes from the helper, and readBytes reads the whole file into memory.
        val path = LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", "")
        FileInputStream(
            path
        ).buffered().use { ins ->
            val raw = ins.readBytes()
            // 去掉末尾的 \0
            val slice = raw.dropLastWhile { it == 0.toByte() }.toByteArray()
            // The stream is closed by use even on this early return, and a read failure reaches
            // the caller as an exception, including through isMainProcess.
            return String(slice, java.nio.charset.StandardCharsets.UTF_8)
        }
    }

    /**
     * 判断当前进程是否为“主进程”。
     *
     * 判断方式：读取当前进程名，
     * 如果与包名相同，则为主进程，否则为子进程。
     *
     * 使用：if (isMainProcess(context)) { ... }
     */
    @JvmStatic
    fun isMainProcess(context: Context): Boolean =
        readProcessName() == context.packageName

    @JvmStatic
    fun launchApp(pkgName: String, context: Context) {
        val packageManager: PackageManager = context.packageManager
        // getLaunchIntentForPackage returns null when the package has no launcher entry or is not
        // found, and then nothing starts.
        val intent: Intent? = packageManager.getLaunchIntentForPackage(pkgName)
        intent?.apply {
            // NEW_TASK is required because context may not be an Activity, and starting an
            // activity from a non-Activity context without it throws.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(this)
        }
    }

    @JvmStatic
    fun openPackagePage(context: Context, pkgName: String) {
        try {
            // The URI is built from a scheme taken from the helper plus the package name, with no
            // fragment.
            val packageURI: Uri = Uri.fromParts(LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", ""), pkgName, null)
            val intent = Intent(LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", ""), packageURI)
            context.startActivity(intent)
        } catch (e: Exception) {
            // Any failure, such as no activity handling the Intent, is only printed, so the caller
            // gets no signal.
            e.printStackTrace()
        }
    }

    fun copyToClipboard(context: Context, message: String) {
        val clipboard =
            context.getSystemService(LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", "")) as android.content.ClipboardManager
        // A null label is allowed, and setPrimaryClip replaces whatever clip was there before; a
        // default-style notice follows.
        val clip = android.content.ClipData.newPlainText(null, message)
        clipboard.setPrimaryClip(clip)
        Notifier.show("", "", NoticeOptions.DEFAULT)
    }

    fun dpToPx(dp: Int): Int {
        val displayMetrics = Resources.getSystem().displayMetrics
        // Adding 0.5 before truncating rounds to the nearest pixel: 20 dp at density 2.625 gives
        // 52.5 + 0.5, which becomes 53 px.
        return (dp * displayMetrics.density + 0.5f).toInt()
    }


    fun expandTouchAreaDefault(view: View) {
        // At density 2.0 this adds 40 px on each side.
        val px = dpToPx(20)   // dp -> px
        expandTouchArea(view, px)
    }

    /** 扩大触摸热区（像素） */
    fun expandTouchArea(view: View, sizePx: Int = 10) {
        // The view must already have a parent that is a View, otherwise this cast throws.
        val parent = view.parent as android.view.View
        // Posting defers reading the hit rect until the parent's queue runs, so the bounds come
        // from layout rather than being zeros.
        parent.post {
            val r = Rect()
            view.getHitRect(r)
            r.top -= sizePx
            r.bottom += sizePx
            r.left -= sizePx
            r.right += sizePx
            // A parent holds only one TouchDelegate, so this replaces any delegate it already had
            // for another child.
            parent.touchDelegate = TouchDelegate(r, view)
        }
    }

    // 获取应用图标
    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppIcon(context: Context, packageName: String): Drawable {
        return context.packageManager.getApplicationIcon(packageName)
    }

    // 获取应用名称
    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppName(context: Context, packageName: String): String {
        // Both this lookup and getAppIcon's throw NameNotFoundException when the package is not
        // found.
        val appInfo = context.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        return context.packageManager.getApplicationLabel(appInfo).toString()
    }

    fun getPackageNameFromApk(apkFile: File, context: Context): String {
        val pm = context.packageManager
        val pkgInfo = pm.getPackageArchiveInfo(apkFile.absolutePath, 0)
        // getPackageArchiveInfo returns null for a file it cannot parse as an APK, and that case
        // is mapped to an empty string.
        return if (pkgInfo == null) "" else pkgInfo.packageName
    }

    val dispatcher: ExecutorCoroutineDispatcher by lazy {
        val threadCount = 8
        // This is created on first access and shared by every caller, and at most 8 tasks run on
        // it at once.
        Executors.newFixedThreadPool(threadCount).asCoroutineDispatcher()
    }


    /** The profile page's name for [getScreenHeight]. */
    fun getDisplayHeight(context: Context): Int = getScreenHeight(context)

    fun getScreenHeight(context: Context): Int {
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", "")) as WindowManager
        var screenHeight = 0
        // From API 30 on, the height is taken from the current window's bounds; earlier levels
        // read the default display's metrics.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            screenHeight = windowMetrics.bounds.height()
        } else {
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            screenHeight = displayMetrics.heightPixels
        }
        return screenHeight
    }

    fun getScreenWidth(context: Context): Int {
        val displayMetrics = DisplayMetrics()
        // Works the same way as getScreenHeight, but returns the width.
        val windowManager = context.getSystemService(LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", "")) as WindowManager
        var screenWidth = 0
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            screenWidth = windowMetrics.bounds.width()
        } else {
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            screenWidth = displayMetrics.widthPixels
        }
        return screenWidth
    }

    fun isActivityGone(act: Activity?): Boolean {
        // Null counts as gone, and so does an Activity that is finishing but not yet destroyed.
        return act == null || act.isDestroyed || act.isFinishing
    }

    /**
     * 查询指定包的 PackageInfo，包不存在时抛出 NameNotFoundException；始终返回 false
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun hasPackageInfo(context: Context): Boolean {
        val pkgName = LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", "")
        // The package name comes from the helper, and only the thrown exception carries the
        // outcome.
        context.packageManager.getPackageInfo(pkgName, 0)
        return false
    }


    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        val pm = context.packageManager
        // Scans the whole installed list one entry at a time; on Android 11 and later the list
        // holds only packages visible to this app.
        val pkgs = pm.getInstalledPackages(0)
        for (pkg in pkgs) {
            if (pkg.packageName == packageName) {
                return true
            }
        }
        return false
    }

    fun isValidIpv4(input: String): Boolean {
        val regex = LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", "")
        if (input.length in 7..15) {
            // The split pattern comes from the helper, and exactly four parts are required.
            val arr = input.split(regex.toRegex())
            if (arr.size != 4) return false
            for (i in 0..3) {
                // isDigitsOnly is true for an empty string, so isEmpty is needed to reject an
                // empty part; 256 fails the range check, 255 passes, and 010 is read as 10.
                if (!TextUtils.isDigitsOnly(arr[i]) || arr[i].isEmpty() || arr[i].toInt() > 255 ||
                    arr[i].toInt() < 0
                ) return false
            }
            return true
        }
        return false
    }

    fun matchesPattern(input: String): Boolean {
        val regex = LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", "")
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(input)
        // matches() requires the entire input to fit the pattern, not just a substring of it.
        return matcher.matches()
    }


    fun launchAppIfInstalled(context: Context, packageName: String) {
        val packageManager = context.packageManager
        try {
            // A throw here is treated as not installed: a toast is shown and nothing is launched.
            packageManager.getPackageInfo(packageName, 0)
        } catch (e: Exception) {
            ToastUtils.showToast(LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", ""))
            return
        }
        val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)

        // A package with no launch intent is skipped without any notice.
        launchIntent?.let {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Callers must check for API 30 themselves, and any failure to start the activity is swallowed
     * without logging.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    fun openSelfPackagePage(context: Context) {
        try {
            val intent = Intent(LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", ""))
                .setData(Uri.parse("package:" + context.packageName))
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    fun openSelfAppPage(context: Context) {
        val intent =
            Intent(LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", ""))
        // Unlike openSelfPackagePage, an exception from startActivity here reaches the caller.
        val uri = Uri.fromParts(LmmmLmm8855.A8vvv364vAv_2.A0v1vAvvv("", ""), context.packageName, null)
        intent.data = uri
        context.startActivity(intent)
    }

    /** The app's settings page, as PermissionHelper calls it (`AppUtils.instance.openAppSettings`). */
    fun openAppSettings(context: Context) = openSelfAppPage(context)

    /**
     * Returns the same object as getInstance.
     */
    val instance: AppUtils get() = this

    /** The permission the post-splash prompt's "required" button asks for (storage read). */
    fun requestPermission(activity: android.app.Activity) = AdConfig2.requestReadPermission(activity)

    fun expandTouchAreaBy15dp(view: View) {
        val parentView = view
        val margin = UiUtils.spToPx(15f, view.context).toInt()
        // The delegate is set on the view itself, so the rectangle is in the view's own
        // coordinates around its origin: 15 sp at a scale of 3 spans -45 to 45 px on both axes.
        val rect = Rect(-margin, -margin, margin, margin)
        parentView.touchDelegate = TouchDelegate(rect, view)
    }
}
