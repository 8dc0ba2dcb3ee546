/*
 * Hosts a web page in a WebPageFragment that is set up from intent extras written by the
 * companion's builders. initViews reads the URL, an internal flag and an optional POST body, then
 * adds the fragment with this activity registered as its WebPageListener. Through that listener
 * the fragment sets the toolbar title, dismisses the hint dialog and reports errors. A separate
 * boolean extra triggers an ad request scoped to lifecycleScope. While the fragment reports its
 * page loader ready, back presses are swallowed.
 */
package RentaNix

import ad.core.AdShowable
import ad.loader.AdListener
import ad.loader.AdManager2
import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.permission.ToastUtils as ErrorReporter
import app.config.BaseScreenActivity
import app.config.BrowserViewModel
import logging.Logger
import app.text2.StringDecoder
import app.permission.ToastUtils as ToastUtils2
import app.permission.setStatusBarColor
import app.permission.statusBarHeight
import com.obnelia.mobile.ui.core.R
import CashDialogBindings.ActivityBrowserBinding

class BrowserActivity : BaseScreenActivity(), WebPageListener {
    var fragment: WebPageFragment? = null

    /**
     * Synchronized lazy inflation creates the binding once, on first access, whether that comes
     * from the base class or from initViews.
     */
    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ActivityBrowserBinding.inflate(layoutInflater) }
    override fun getScreenName(): String = StringDecoder.decode("", "")
    val viewModel by viewModels<BrowserViewModel>()
    override fun getAnalyticsTracker() = viewModel

    override fun onError(e: Exception) {
        ErrorReporter.report("", "", ToastUtils2.instance)
    }

    override fun onUrlChanged(url: String?) {

    }

    override fun initViews() {
        showHint(StringDecoder.decode("", ""))
        binding.toolbar.layoutParams.apply {
            this as ConstraintLayout.LayoutParams
            setMargins(0, statusBarHeight, 0, 0)
        }
        setStatusBarColor(Color.WHITE, true)
        binding.toolbar.setupToolbar()
        val url = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
        // newInstance takes an Int, so a true extra becomes 1 and a false or absent one becomes 0.
        val needInternal = if (intent.getBooleanExtra(StringDecoder.decode("", ""), false)) 1 else 0
        val byteArray = intent.getByteArrayExtra(StringDecoder.decode("", ""))
        // Kept in a field so that onBackPressed can query it; the listener is attached before the
        // transaction adds the fragment.
        fragment = WebPageFragment.newInstance(url, needInternal, byteArray).apply {
            setWebPageListener(this@BrowserActivity)
        }
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment!!).commitAllowingStateLoss()
        Logger.LogFactory.log("aaaaa" + binding.toolbar.background)
        val flag = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        if (flag) {
            // A loaded ad is shown inside binding.container with this activity as host.
            AdManager2.getLazyInstance().requestAds(
                1020,
                listener = object : AdListener {
                    override fun onAdLoaded(adFlyweight: AdShowable) {
                        adFlyweight.show2(
                            this@BrowserActivity,
                            binding.container,
                            null
                        )
                    }

                    override fun onFailure() {
                    }

                }, scope = lifecycleScope
            )
        }
    }

    override fun setTitle(title: String?) {
        binding.toolbar.setTitle(title)
    }

    override fun loadUrl(url: String?) {
        // Called by the fragment; it only closes the hint opened at the start of initViews and
        // ignores the url.
        dismissHintDialog()
    }

    override fun isAnalyticsEnabled(): Boolean {
        return false
    }

    companion object {
        /** The forms ShareLauncher calls: the page, and the form body to POST to it. */
        @JvmStatic
        fun open(context: Context, url: String, postData: ByteArray? = null) = start(context, url, byteArray = postData)

        @JvmStatic
        fun newIntent(context: Context, url: String, postData: ByteArray? = null) = buildIntent(context, url, byteArray = postData)

        @JvmStatic
        fun start(context: Context, url: String, needInternal: Boolean = false, byteArray: ByteArray? = null) {
            context.startActivity(buildIntent(context, url, needInternal, byteArray))
        }

        @JvmStatic
        fun buildIntent(
            context: Context,
            url: String,
            needInternal: Boolean = false,
            byteArray: ByteArray? = null
        ): Intent {
            // The three extras written here are read back by initViews, so their keys must stay
            // identical on both sides.
            return Intent(context, BrowserActivity::class.java).apply {
                putExtra(StringDecoder.decode("", ""), url)
                putExtra(StringDecoder.decode("", ""), needInternal)
                putExtra(StringDecoder.decode("", ""), byteArray)
            }
        }
    }

    override fun onBackPressed() {
        fragment?.let {
            // A ready loader makes the back press a no-op; otherwise the default handling runs.
            if (it.isPageLoaderReady()) {
                return
            }
        }
        super.onBackPressed()
    }
}
