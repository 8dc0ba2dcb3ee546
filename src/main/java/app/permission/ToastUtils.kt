package app.permission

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

    fun showLayoutToast( context: Context, layoutId: Int) {
        val toast = Toast(context)  // 设置弹出框布局
        toast.setView(LayoutInflater.from(context).inflate(layoutId, null))
        //设置居中显示
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()

    }

}
