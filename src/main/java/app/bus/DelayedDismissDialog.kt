/*
 * Shows a dialog pinned to the top centre of the screen that cannot take focus or be cancelled,
 * with no dimming and a transparent background, and closes it 3.5 seconds after onCreate. onCreate
 * sets the window attributes and layout, and onStart applies the width, height and top offset from
 * dimension resources.
 */
package app.bus

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ui.binding.DelayedDismissBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// 新建自定义Dialog，用于顶部显示3.5秒后自动消失
class DelayedDismissDialog(private val activity: Activity) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置弹窗位置在顶部
        window?.attributes?.let {
            it.windowAnimations = neo.android.ctscroge.tjb.R.style.TopDialogAnimation  // 设置动画
            it.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        }
        // 设置背景透明度
        window?.setDimAmount(0.0f)
        // 弹窗不获取焦点
        window?.addFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        // This has to run before setContentView below, because window features cannot be requested
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)  // 隐藏标题栏
        setCanceledOnTouchOutside(false)  // 不允许触摸弹窗之外的地方消失
        setCancelable(false)  // 不允许用户取消
        // 设置自定义布局
        val binding = DelayedDismissBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // 设置弹窗背景透明
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The timer runs in the process-wide lifecycle scope rather than the activity's, so it can
        // outlive the activity; the check inside skips dismiss once the activity is finishing or
        // destroyed.
        val owner = ProcessLifecycleOwner.get()
        owner.lifecycleScope
            .launch {
                delay(3500)
                if (!activity.isFinishing && !activity.isDestroyed) {
                    dismiss()
                }
            }
    }

    override fun onStart() {
        super.onStart()

        // getDimension returns pixels as a float, and toInt truncates each value before it is
        // stored in the layout params.
        window?.attributes?.let {
            // 设置弹窗宽度和高度
            it.width = context.resources.getDimension(com.obnelia.mobile.ui.core.R.dimen.top_dialog_width).toInt()
            it.height = context.resources.getDimension(com.obnelia.mobile.ui.core.R.dimen.top_dialog_height).toInt()
            // 设置弹窗距离屏幕顶部的偏移
            it.y = context.resources.getDimension(2131100287).toInt()
        }
    }

}
