/*
 * Shows a full-screen dialog dimmed to 0.85 that loads a raw rating image into its view, with
 * analytics reporting turned off. Setup builds a fresh image loader, chosen by SDK level, each
 * time the views are set up. show removes this same instance from the manager before showing it,
 * and any exception from that path is printed instead of thrown.
 */
package app.progress2

import imagedecode.LegacyTransformation
import imagedecode.PlatformTransformation
import imageloader.ImageLoader2
import imageloader.ImageOptions
import app.image.request.ImageRequest
import app.databinding.RatingDialogBinding
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.config.BaseViewBindingDialogFragment
import app.text2.StringDecoder
import com.obnelia.mobile.ui.core.R

class RatingDialog : BaseViewBindingDialogFragment<RatingDialogBinding>() {

    override fun getScreenName() =
        StringDecoder.decode("", "")

    override fun getDimAmount() = 0.85f

    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun setupViews() {

        setOutsideTouchCancelable(false)

        // The back press can dismiss the dialog, while outside touches are configured separately
        // above.
        setCancelable(true)

        val loader = ImageLoader2.Builder(requireContext())

        val builder = ImageOptions.Builder()
        // On SDK 28 and higher, the transformation factory is PlatformTransformation; on older
        // versions it is LegacyTransformation.
        if (Build.VERSION.SDK_INT >= 28) {
            builder.addTransformation(PlatformTransformation.Factory())
        } else {
            builder.addTransformation(LegacyTransformation.Factory())
        }
        loader.options = builder.build()

        loader.build().load(ImageRequest.ImageRequestBuilder(binding.ratingImage.context).apply {
            resourceId = R.raw.rating_image
        }.target(binding.ratingImage).build())
    }

    override fun getAnalyticsEnabled() = false

    override fun show(manager: FragmentManager, tag:String?) {
        try {
            // Drop this instance from the manager before showing it again
            manager.beginTransaction().remove(this).commit()
            // If the remove or show throws, for example after state is saved, the dialog simply
            // does not appear.
            super.show(manager, tag)
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RatingDialogBinding {

        return RatingDialogBinding.inflate(inflater, container, false)
    }

}
