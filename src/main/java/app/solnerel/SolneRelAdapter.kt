/*
 * Binds each nullable SolneRelItem to a list row: the cover image is loaded with Coil and rounded
 * corners, title and time are set as text, and a tap opens SolneRelActivity with the item passed
 * as a JSON string built by toJson.
 */
package app.solnerel

import coil.Coil as ImageLoaders
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation as CornerTransform
import bindings.ItemMusicTimerBinding
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseBindingAdapter
import app.text2.StringDecoder
import com.obnelia.mobile.ui.core.R
import com.mob.ui.solnerel.SolneRelActivity

class SolneRelAdapter(context: Context) : BaseBindingAdapter<SolneRelItem?, ItemMusicTimerBinding>(context) {

    override fun inflateBinding(parent: ViewGroup, viewType: Int): ItemMusicTimerBinding =
        ItemMusicTimerBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bindItem(viewBinding: ItemMusicTimerBinding, data: SolneRelItem?) {
        val imageView = viewBinding.img1
        val imgUrl = data?.img1
        // Load the cover image with rounded corners
        val imageLoader = ImageLoaders.imageLoader(imageView.context)
        val builder = ImageRequest.Builder(imageView.context)
        builder.data(imgUrl)
        val request = builder.target(imageView)
        // The same dimension is used for all four corners. The request is only enqueued, so the
        // image shows up after binding has returned.
        val radius = context.resources.getDimension(R.dimen.corner_radius)
        request.transformations(CornerTransform(radius, radius, radius, radius))
        imageLoader.enqueue(request.build())
        viewBinding.title.text = data?.title
        viewBinding.time.text = data?.time
        viewBinding.container.setOnClickListener {
            val intent = Intent(context, SolneRelActivity::class.java).apply {
                // For a null item the safe call gives null, and Kotlin's toString on null makes
                // the extra the text "null".
                putExtra(StringDecoder.decode("", ""), data?.toJson().toString())
            }
            context.startActivity(intent)
        }
    }
}
