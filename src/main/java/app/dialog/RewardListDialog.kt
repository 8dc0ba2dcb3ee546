package app.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseViewBindingDialogFragment
import app.databinding.RewardListBinding
import preference.SettingsStore as PreferenceStore
import app.text2.StringDecoder
import app.wallet.withdraw.ScoreAdapter
import app.wallet.withdraw.WithdrawLevelParser
import com.obnelia.mobile.ui.core.R

/**
 * A dialog fragment that displays a list of rewards using [BaseViewBindingDialogFragment].
 * It parses score data from [PreferenceStore] and displays it in a RecyclerView using [ScoreAdapter].
 */
class RewardListDialog : BaseViewBindingDialogFragment<RewardListBinding>() {

    /**
     * Adapter for the reward list.
     * Lazily initialized using the activity's context.
     */
    val adapter by lazy { ScoreAdapter(requireActivity()) }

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
    override fun getHeight(): Int = resources.getDimension(R.dimen.H994ssss3Hs).toInt()

    /**
     * Inflates the view binding for the dialog's layout.
     * @param inflater The [LayoutInflater] object used to inflate the layout.
     * @param container The parent view that the fragment's UI will be attached to.
     * @return A binding object for [RewardListBinding].
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RewardListBinding {
        return RewardListBinding.inflate(inflater, container, false)
    }

    /**
     * Sets up the views and logic for the dialog.
     * Parses score settings from preferences and initializes the RecyclerView with data.
     */
    override fun setupViews() {
        // Close button dismisses the dialog
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Parse score data from preferences
        val scoreSettings =
            WithdrawLevelParser.parseLevelList(
                PreferenceStore.getInstance()
                    .getString(StringDecoder.decode("",""), "")
            )

        // Set up the RecyclerView with the adapter
        binding.recyclerView.setAdapter(adapter)
        scoreSettings?.list?.size?.let { binding.recyclerView.setItemViewCacheSize(it) }
        scoreSettings?.let { adapter.addAll(it.list) }

    }
}
