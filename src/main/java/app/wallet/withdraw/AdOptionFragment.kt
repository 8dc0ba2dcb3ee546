/*
 * Shows a dimmed dialog that offers one option, tracks taps on its close button and option image,
 * and loads an ad into its container two seconds after its views are set up. The dialog type comes
 * from the fragment arguments and selects both the option image and the suffix of each tracked
 * event name. Taps are forwarded to an OptionListener, which the caller attaches through either
 * setOptListener overload before the dialog is shown. When the ad loads, the slot is requested
 * again for later use and the ad is drawn into the container, which is hidden on error or once the
 * ad is reported.
 */
package app.wallet.withdraw

import CashDialogBindings.AdOptionBinding
import analytics.EventReporter as MessageUtils
import ad.core.AdEventListener
import ad.core.AdShowable
import ad.core.ParamCheck
import ad.loader.AdListener
import ad.loader.AdSlotManager
import app.config.BaseViewBindingDialogFragment
import app.error.ApiError
import app.permission.AppContextHolder
import app.permission.ViewUtils
import app.text2.ss
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.obnelia.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Option dialog that loads an ad into its container after a short delay.
 */
class AdOptionFragment : BaseViewBindingDialogFragment<AdOptionBinding>() {

    /**
     * Dialog type read from the arguments: 1 picks the first image, and any other value picks the
     * second.
     */
    private var type = 0
    /**
     * Receives option and cancel taps; while it is null, taps are only tracked.
     */
    internal var optListener: OptionListener? = null
    override fun getScreenName(): String { return "".ss(""); }
    override fun getDimAmount(): Float { return 0.85f; }

    override fun setupViews() {
        // A missing bundle or key gives type 1, the same as an explicit 1.
        type = arguments?.getInt("".ss(""), 1) ?: 1
        binding.closeButton.setOnClickListener {
            // The type is appended to the event name, so a type-2 close is tracked as the screen
            // name followed by "click_close_2".
            MessageUtils.eventTrack(getScreenName()+"click_close_"+type)
            // The close button does not dismiss the dialog on its own; dismissal depends on the
            // listener's cancel.
            optListener?.cancel()
        }
        if (type == 1) {
            binding.optionImage.setImageResource(R.drawable.RentaNix)
        } else {
            binding.optionImage.setImageResource(R.drawable.Dxxxx114x0D)
        }
        binding.optionImage.setOnClickListener{
            // Unlike the close event, no separator comes before the type here, giving a name
            // ending in "click_opt2" for type 2.
            MessageUtils.eventTrack(getScreenName()+"click_opt"+type)
            optListener?.onOptionSelected()
        }
        // lifecycleScope cancels the delay when the fragment's lifecycle is destroyed, so loadAd
        // is not reached if the dialog closes within the two seconds.
        lifecycleScope.launch {
            delay(2000)
            loadAd()
        }
    }


    /**
     * Builds and returns a separate fragment carrying the type; the fragment this is called on is
     * left unchanged.
     */
    fun newInstance(type: Int): AdOptionFragment {
        val fragment = AdOptionFragment()
        val bundle = Bundle()
        bundle.putInt("".ss(""), type)
        fragment.setArguments(bundle)
        return fragment
    }

    fun setOptListener(iOptListener: OptionListener) {
        this.optListener = iOptListener
    }

    // The forms CoinHomeActivity uses: setMode(type) makes the dialog of that type; the block runs when the
    // option is chosen, and closing the dialog dismisses it.
    fun setMode(type: Int): AdOptionFragment = newInstance(type)

    /**
     * The adapter's cancel dismisses the fragment this overload is called on.
     */
    fun setOptListener(onOption: () -> Unit) = setOptListener(object : OptionListener {
        override fun onOptionSelected() = onOption()
        override fun cancel() = dismissAllowingStateLoss()
    })


    private fun loadAd() {
        // The same slot id is used for the first request and for the reload after a successful
        // load.
        val slotId = (1040)
        AdSlotManager.lazyInstance().requestAds(
            slotId,
            resources.getDimension(R.dimen.FiiFi3i47i).toInt(),
            resources.getDimension(R.dimen.EiiiEi3080i).toInt(),
            object : AdListener {
            override fun onAdLoaded(adFlyweight: AdShowable) {
                // 1. show the ad container
                ViewUtils.show(binding.adContainer)
                // 2. pre pull

                AdSlotManager.lazyInstance().reloadAd(
                    slotId,
                    AppContextHolder.getAppContext()!!.resources.getDimension(R.dimen.BelraVia)
                        .toInt(),
                    AppContextHolder.getAppContext()!!.resources.getDimension(R.dimen.DmmD173m8mm)
                        .toInt()
                )
                // The ad is drawn into the container that was shown just above.
                adFlyweight.show2(requireActivity(), binding.adContainer, object : AdEventListener {
                    override fun onAdShown() {}
                    override fun onAdClosed() {}
                    override fun onAdError(adError: ApiError) {
                        // after error, hide the ad container
                        ViewUtils.setGone(binding.adContainer)
                    }

                    override fun onAdReported(
                        uuid: String,
                        slotId: Int,
                        platformId: Int,
                        adId: String,
                        price: Long,
                        adActivityTime: Long,
                        requestId: String
                    ) {
                        // The ids passed from the report are checked before the container is
                        // hidden.
                        ParamCheck.checkStrings(
                            "",
                            "",
                            uuid,
                            "",
                            "",
                            adId,
                            "",
                            "",
                            requestId
                        )
                        ViewUtils.setGone(binding.adContainer)
                    }
                })
            }

            // On a failed request, the container is left as it was.
            override fun onFailure() {}
        }, lifecycleScope)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AdOptionBinding {
        return AdOptionBinding.inflate(inflater, container, false)
    }

    interface OptionListener {
        fun onOptionSelected()

        fun cancel()
    }
}
