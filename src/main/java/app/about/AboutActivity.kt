/*
 * Builds the about screen. setupViews moves the header below the status bar, fills in the icon,
 * name and version from AppInfoViewModel, and wires up the tap handlers. The two privacy buttons
 * share onClick, which reports an event and then opens a URL from resources in BrowserActivity.
 * Taps on the icon go to onVersionClick, which counts them and then shows a dialog with the
 * channel, install time and consent status that can be copied through copyToClipboard.
 */
package app.about

import databinding.AboutBinding
import RentaNix.BrowserActivity
import analytics.EventReporter
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.graphics.Color
import android.util.Log
import android.view.View
import app.permission.ToastUtils as ToastHelper
import app.config.BaseScreenActivity
import app.envcheck.AdConfig
import app.envcheck.ConsentManager
import app.settings.ChannelManager
import app.text2.StringDecoder
import com.obnelia.mobile.ui.core.R
import adsdk.AdSdkHolder
import devicereport.Formatter
import preference.SettingsStore
import app.permission.ToastUtils
import events.EventNameBuilder
import app.permission.WindowHelper

class AboutActivity : BaseScreenActivity(), View.OnClickListener {

    /**
     * Inflated on first access; the lock makes concurrent first reads share one instance.
     */
    override val binding: AboutBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AboutBinding.inflate(layoutInflater)
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    /**
     * Tap counter for onVersionClick; it restarts at zero whenever a new activity instance is
     * created.
     */
    var clickCount = 0

    override fun getAnalyticsTracker(): AppInfoViewModel = viewModel

    override fun setupViews() {

        // 往 headerLayout 顶部添加相同高度
        WindowHelper.setStatusBarColor(this, Color.WHITE, true)
        // 状态栏高度
        val statusBarHeight: Int = WindowHelper.getStatusBarHeight(this)
        // The cast below requires headerLayout's parent to be a ConstraintLayout, otherwise it
        // throws ClassCastException; requestLayout then applies the new top margin.
        val layoutParams = binding.headerLayout.getLayoutParams()
        (layoutParams as ConstraintLayout.LayoutParams).setMargins(0, statusBarHeight, 0, 0)
        binding.headerLayout.requestLayout()

        // app icon 显示应用图标
        binding.appIcon.setImageDrawable(getAnalyticsTracker().iconFlow.value)
        //应用名称
        binding.appLabel.setText(getAnalyticsTracker().labelFlow.value)
        // version
        binding.versionText.setText(getString(R.string.version_format, getAnalyticsTracker().versionNameFlow.value))
        // user privacy
        binding.userPrivacyButton.setOnClickListener(this)
        // privacy
        binding.privacyButton.setOnClickListener(this)

        // help
        binding.helpButton.setText( ""+ getString(R.string.about_help))
        binding.helpButton.setOnClickListener {
            openHelpPage(it)
        }
        binding.appIcon.setOnClickListener {
            onVersionClick(it)
        }

    }
    fun openHelpPage(view: View) {
        val url: String = StringDecoder.decode("", "")

        BrowserActivity.start(this, url)
    }


    /**
     * With clickCount starting at 0, taps one to eight raise it to 8 and return; the ninth tap
     * finds 8 > 7, resets it to 0 and shows the dialog, so it appears on every ninth tap.
     */
    fun onVersionClick(v: View?) {
        if (clickCount > 7) {
            clickCount = 0
        } else {
            clickCount++
            return
        }
        val channel = ChannelManager.channel
        // The install time is read between pausing and resuming the ad SDK, in the same order
        // logDeviceInfo uses.
        AdSdkHolder.sdk().pause()
        val install = AdConfig.installTime()
        AdSdkHolder.sdk().resume()
        val privacy = ConsentManager.consentStatus()
        val message = Formatter.format(StringBuilder("").append(channel).append("").append(install), "", privacy)
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setMessage(message) // 设置提示框文本
            .setNegativeButton(
                StringDecoder.decode("", "")
            ) { dialog, which -> copyToClipboard(message, dialog, which) }

        val dialog = dialogBuilder.create()
        dialog.show()
        // This flag is written on every tap that shows the dialog.
        SettingsStore.getInstance()
            .putBoolean(StringDecoder.decode("", ""), false)
    }

    private fun copyToClipboard(message: String, dialog: DialogInterface?, which: Int) {


        // The returned service is cast to ClipboardManager; the clip has a null label and carries
        // only the message text.
        val clipboard = getSystemService(StringDecoder.decode("", "")) as ClipboardManager
        val clip = ClipData.newPlainText(null, message)
        clipboard.setPrimaryClip(clip)

        ToastHelper.show(
            "",
            "",
            ToastUtils
        )
    }

    fun logDeviceInfo() {
        val channel = ChannelManager.channel
        AdSdkHolder.sdk().pause()
        val install = AdConfig.installTime()
        AdSdkHolder.sdk().resume()
        val privacy = ConsentManager.consentStatus()
        val message = Formatter.format(StringBuilder("").append(channel).append("").append(install), "", privacy)

        Log.d(
            StringDecoder.decode("", ""),
            "  message :$message"
        )
    }

    /**
     * Views are matched by reference against the two privacy buttons; any other view is ignored.
     */
    override fun onClick(v: View?) {
        if (v == binding.userPrivacyButton) {
            EventReporter.publish(
                EventNameBuilder.build(screenName, "click_user_privacy")
            )
            val url = getString(R.string.user_privacy_url)
            BrowserActivity.start(this, url)
        } else if (v == binding.privacyButton) {
            EventReporter.publish(
                EventNameBuilder.build(screenName, "click_privacy")
            )
            val url = getString(R.string.privacy_url)
            BrowserActivity.start(this, url)
        }
    }

    /**
     * Scoped to this activity, so the same instance is returned across configuration changes.
     */
    private val viewModel: AppInfoViewModel by viewModels()
}
