/*
 * Shows a detail screen filled from the launching Intent. A title, subtitle, image URL loaded with
 * Coil and body text are each read from a string extra whose key comes from StringDecoder. A back
 * button closes the screen, and the activity's BaseViewModel also serves as its analytics tracker.
 */
package app.bus

import androidx.activity.viewModels
import app.config.BaseScreenActivity
import app.config.BaseViewModel
import app.text2.StringDecoder
import app.ui.binding.DetailBinding
import app.permission.ViewUtils
import coil.load

class CityDetailActivity : BaseScreenActivity() {

    private val viewModel by viewModels<BaseViewModel>()
    /**
     * Inflated once, on first access, under a synchronized lazy.
     */
    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DetailBinding.inflate(layoutInflater)
    }

    override fun getScreenName() = StringDecoder.decode("", "")
    override fun getAnalyticsTracker(): BaseViewModel = viewModel

    override fun setupViews() {
        ViewUtils.setStatusBarLight(this, true)
        binding.backButton.setOnClickListener { finish() }
        // getStringExtra gives null when the extra is absent, which leaves the text empty.
        binding.titleView.text = intent.getStringExtra(StringDecoder.decode("", ""))
        binding.subtitleView.text = intent.getStringExtra(StringDecoder.decode("", ""))
        val imageUrl = intent.getStringExtra(StringDecoder.decode("", ""))
        binding.imageView.load(imageUrl)
        binding.contentView.text = intent.getStringExtra(StringDecoder.decode("", ""))
    }
}
