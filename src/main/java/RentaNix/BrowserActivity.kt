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
import app.analytics.events.ErrorReporter
import app.config.BaseScreenActivity
import app.config.BrowserViewModel
import logging.Logger
import app.text2.StringDecoder
import app.toast.ToastUtils2
import app.ui.setStatusBarColor
import app.ui.statusBarHeight
import com.obnelia.mobile.ui.core.R
import CashDialogBindings.ActivityBrowserBinding

class BrowserActivity : BaseScreenActivity(), WebPageListener {
    var fragment: WebPageFragment? = null

    override val viewBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ActivityBrowserBinding.inflate(layoutInflater) }
    override val screenName: String
        get() = StringDecoder.decode("", "")
    override val viewModel by viewModels<BrowserViewModel>()

    override fun onError(e: Exception) {
        ErrorReporter.report("", "", ToastUtils2.instance)
    }

    override fun onUrlChanged(url: String?) {

    }

    override fun initViews() {
        showHint(StringDecoder.decode("", ""))
        viewBinding.toolbar.layoutParams.apply {
            this as ConstraintLayout.LayoutParams
            setMargins(0, statusBarHeight, 0, 0)
        }
        setStatusBarColor(Color.WHITE, true)
        viewBinding.toolbar.setupToolbar()
        val url = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
        val needInternal = intent.getIntExtra(StringDecoder.decode("", ""), 0)
        val byteArray = intent.getByteArrayExtra(StringDecoder.decode("", ""))
        fragment = WebPageFragment.newInstance(url, needInternal, byteArray).apply {
            setWebPageListener(this@BrowserActivity)
        }
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment!!).commitAllowingStateLoss()
        Logger.LogFactory.log("aaaaa" + viewBinding.toolbar.background)
        val flag = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        if (flag) {
            AdManager2.getLazyInstance().requestAds(
                1020,
                listener = object : AdListener {
                    override fun onAdLoaded(adFlyweight: AdShowable) {
                        adFlyweight.show2(
                            this@BrowserActivity,
                            viewBinding.container,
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
        viewBinding.toolbar.setTitle(title)
    }

    override fun loadUrl(url: String?) {
        dismissHintDialog()
    }

    override fun isAnalyticsEnabled(): Boolean {
        return false
    }

    companion object {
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
            return Intent(context, BrowserActivity::class.java).apply {
                putExtra(StringDecoder.decode("", ""), url)
                putExtra(StringDecoder.decode("", ""), needInternal)
                putExtra(StringDecoder.decode("", ""), byteArray)
            }
        }
    }

    override fun onBackPressed() {
        fragment?.let {
            if (it.isPageLoaderReady()) {
                return
            }
        }
        super.onBackPressed()
    }
}
