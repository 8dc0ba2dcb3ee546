/*
 * Shows sign-in items as rows with two buttons whose look follows each item's state, and sends
 * clicks from either button to one shared callback. bindItem sets up both listeners, then picks
 * alpha, text and background by state. markPending moves an item to state 2 and asks the list to
 * redraw its row, which runs bindItem again.
 */
package app.checkin

import CashDialogBindings.SignItemBinding

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources

import app.config.BaseBindingAdapter

import app.text2.StringDecoder as Strings

import com.obnelia.mobile.ui.core.R

// 签到项点击回调
class SignInAdapter(context: Context) : BaseBindingAdapter<SignItem, SignItemBinding>(context) {

    /**
     * Both buttons pass the bound item here, so a listener cannot tell which button was pressed;
     * the default does nothing.
     */
    var onItemClick: (SignItem) -> Unit = {}

    override fun bindItem(viewBinding: SignItemBinding, data: SignItem) {
        fun signClick(data: SignItem) {
            onItemClick(data)
        }

        fun onMakeupButtonClick(data: SignItem) {
            onItemClick(data)
        }

        viewBinding.signButton.setOnClickListener {
            signClick(data)
        }

        viewBinding.makeupButton.setOnClickListener {
            onMakeupButtonClick(data)
        }

        //签到的情况
        viewBinding.signButton.alpha = if (data.state == 0) 1f else 0.5f

        // Each branch sets alpha again, so the line above only decides it for states outside 0 to
        // 2; for example, state 5 gives 0.5 with text and background untouched.
        when (data.state) {
            0 -> {
                // 状态 0 - 显示日期
                viewBinding.signButton.alpha = 1f
                viewBinding.makeupButton.text = data.day
                viewBinding.makeupButton.background = null
            }
            1 -> {
                // 状态 1 - 显示文案并设置背景
                viewBinding.signButton.alpha = 1f
                viewBinding.makeupButton.text = Strings.decode("", "")
                val makeupBackground = AppCompatResources.getDrawable(context, R.drawable.bg_sign_makeup)
                viewBinding.makeupButton.background = makeupBackground
            }
            2 -> {
                // 状态 2 - 按钮半透明并显示文案
                viewBinding.signButton.alpha = 0.5f
                viewBinding.makeupButton.text = Strings.decode("", "")
                // 移除背景
                viewBinding.makeupButton.background = null
            }
        }
    }

    override fun inflateBinding(parent: ViewGroup, viewType: Int): SignItemBinding =
        SignItemBinding.inflate(LayoutInflater.from(context), parent, false)

    /**
     * 将该项状态置为 2 并刷新
     */
    fun markPending(data: SignItem) {
        // Data-class equality compares index, day and state, so the first item equal to this one
        // gives the row to refresh.
        val position = items.indexOf(data)
        data.state = 2
        notifyItemChanged(position)
    }
}
