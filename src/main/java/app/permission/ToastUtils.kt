/*
 * Shows toasts in two ways: text and resource messages go through ToastManager, and showReward and
 * showLayoutToast build platform Toast objects directly. The init block configures ToastManager
 * once, with CustomToastStyle and a top gravity. Its offset comes from a dimension resource, read
 * through AppContextHolder.appContext, so the holder must be set before ToastUtils is first
 * touched. The overloads that take a key and a style ignore both and forward to showToast(text).
 */
package app.permission

import android.app.Application
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import com.obnelia.mobile.ui.core.R
import toastkit.ToastManager
import toaststyle.CustomToastStyle

object ToastUtils {
    init {
        ToastManager.setStyle(CustomToastStyle())
        ToastManager.setGravity(
            Gravity.TOP,
            0,
            AppContextHolder.appContext!!.resources.getDimension(R.dimen.KK197iiiii).toInt(),
            0f,
            0f
        )

    }

    fun showToastRes(textRes: Int) {
        ToastManager.showRes(textRes)
    }

    fun showToast(text: String?) {
        ToastManager.showText(text)
    }

    /** The forms the code calls: the (hidden) text first, then a key and a style or owner it does not need. */
    val instance: ToastUtils get() = this
    /**
     * Does nothing, because setup already happens in the init block on first access.
     */
    fun init(application: Application) {}
    fun show(text: String?) = showToast(text)
    fun show(text: String?, key: String, style: Any?) = showToast(text)
    fun showToast(text: String?, key: String, style: Any?) = showToast(text)
    fun showError(text: String?, key: String, style: Any?) = showToast(text)
    fun showErrorToast(text: String?, key: String, style: Any?) = showToast(text)
    fun showMessage(text: String?, key: String, style: Any?) = showToast(text)
    fun showFailure(text: String?, key: String, style: Any?) = showToast(text)
    fun report(text: String?, key: String, style: Any?) = showToast(text)
    fun reportError(text: String?, key: String, style: Any?) = showToast(text)
    fun reportToast(text: String?, key: String, style: Any?) = showToast(text)
    fun trackEvent(text: String?, key: String, style: Any?) = showToast(text)
    fun toast(text: String?, key: String, style: Any?) = showToast(text)
    fun complex(text: String?, key: String, style: Any?) = showToast(text)
    fun dismissToast() = ToastManager.cancel()

    /** Shows [text] at the window position ([x], [y]), e.g. over a reward's label. */
    fun showReward(text: String, x: Float, y: Float) {
        val toast = Toast.makeText(AppContextHolder.appContext!!, text, Toast.LENGTH_SHORT)
        // The offsets are truncated to whole pixels and measured from the top-start corner.
        toast.setGravity(Gravity.TOP or Gravity.START, x.toInt(), y.toInt())
        toast.show()
    }

    fun showLayoutToast( context: Context, layoutId: Int) {
        val toast = Toast(context)  // 设置弹出框布局
        // Inflating with a null root means the layout_ attributes on the layout's root view are
        // ignored.
        toast.setView(LayoutInflater.from(context).inflate(layoutId, null))
        //设置居中显示
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()

    }

}
