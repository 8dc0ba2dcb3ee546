package app.dialog

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import app.account.UserSessionManager
import app.config.BaseViewBindingDialogFragment
import app.databinding.RemainingTriesBinding
import app.text2.StringDecoder
import com.obnelia.mobile.ui.core.R

/**
 * A dialog fragment built on [BaseViewBindingDialogFragment].
 * It shows seven minus the current day count and a button to dismiss the dialog.
 */
class RemainingTriesDialog : BaseViewBindingDialogFragment<RemainingTriesBinding>() {

    /**
     * Screen name of this dialog.
     */
    override fun getScreenName(): String = StringDecoder.decode("","")

    /**
     * Width of the dialog in pixels, from a dimension resource.
     */
    override fun getWidth(): Int = resources.getDimension(R.dimen.F674ee8eFee).toInt()

    /**
     * Height of the dialog in pixels, from a dimension resource.
     */
    override fun getHeight(): Int = resources.getDimension(R.dimen.EeeEeee7980).toInt()

    /**
     * Inflates the view binding for the dialog's layout.
     * @param inflater The [LayoutInflater] object used to inflate the layout.
     * @param container The parent view that the fragment's UI will be attached to.
     * @return A binding object for [RemainingTriesBinding].
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RemainingTriesBinding {
        return RemainingTriesBinding.inflate(inflater, container, false)
    }

    @SuppressLint("SetTextI18n")
    /**
     * Sets up the views and logic for the dialog.
     * Displays seven minus the current day count and sets up a button to dismiss the dialog.
     */
    override fun setupViews() {
        binding.triesText.setText(
            (7- UserSessionManager.getDayCount()).toString())
        binding.dismissButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

    }

}
