/*
 * Shows a user profile screen with nickname, level, avatar and coin balance, and gates a cash-out
 * style submit behind login, amount, funds and level checks. initViews wires every click handler
 * and starts two lifecycleScope collectors, one for user info and one for the balance, and also
 * registers for login events on the event bus. A passed submit opens a confirm dialog whose
 * confirm loads ad slot 2000 with this fragment as listener. The ad callbacks then come back here:
 * onAdLoaded2 shows the ad, and onAdReported starts a reward task tagged with the source read from
 * the fragment arguments.
 */
package app.dialog2

import ad.core.AdShowable as AdFlyweight
import adflyweight.AdFlyweightListener
import app.error.ApiError
import ad.loader.AdListener
import ad.loader.AdSlotManager as AdManager
import adsdk.AdSdkHolder
import common.AmountFormat
import analytics.EventReporter as Analytics
import android.animation.ValueAnimator
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.proto.GetUinfo
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.envcheck.AdConfig
import app.envcheck.ConsentManager
import app.config.BaseBindingFragment
import app.config.BaseScreenActivity
import app.config.BaseViewBindingDialogFragment
import devicereport.Formatter as BuilderJoin
import app.settings.ChannelManager
import cipher.StringCipher
import app.wallet.withdraw.WalletRepository as CoinRepository
import com.obnelia.mobile.ui.core.R
import common.UserStore
import app.reward.log
import databinding.ProfileBinding
import eventbus.EventSubscriber as EventBusCore
import eventbus.ServiceManager as EventBusProvider
import imagelistener.ImageRequestListener
import coil.Coil as ImageLoaders
import coil.request.ImageRequest
import kotlinx.coroutines.Dispatchers
import app.account.DialogCallbacks
import app.account.UserSessionManager as LoginManager
import EeeEeee7980.NumberUpdateListener
import app.progress2.RatingDialog
import app.reward.task.ServerTaskParams as RewardReport
import app.money.TaskManagerImpl as RewardTaskManager
import app.permission.AppUtils as ScreenUtils
import app.permission.WindowHelper as StatusBarUtils
import app.format.Formatter2 as TextJoin
import app.permission.ToastUtils
import app.dialog.ConfirmDialog as CheckDialog
import app.dialog.coinsToCash as coinsToAmount
import app.navigation.QuizViewModel as LoginCallback
import app.navigation.WxLoginHelper

/**
 * Acts as its own ad listener and dialog callback, so loads started with listener = this report
 * back into the overrides below.
 */
class ProfileFragment : BaseBindingFragment<ProfileBinding>(), AdListener, AdFlyweightListener,
    DialogCallbacks {
    /**
     * Created lazily in showLoginDialog and reused on later calls rather than rebuilt.
     */
    var loginDialog: RatingDialog? = null

    companion object {
        @JvmStatic
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }

    /**
     * A field rather than a local, so it keeps the last random pick across onAdLoaded calls and is
     * never reset to null.
     */
    private var adPosition: Int? = null

    /**
     * Tag passed to RewardTaskManager.startTask; initViews replaces it with the value from the
     * fragment arguments.
     */
    private var source: String = StringCipher.decrypt("", "")

    override fun onPrimaryAction() {
    }

    override fun onSecondaryAction() {
    }

    override fun onAdClicked() {
    }

    override fun onDialogShown() {
    }

    /**
     * Loads slot 1040 sized by the display height and the banner dimension, then may load one
     * extra slot chosen at random.
     */
    override fun onAdLoaded() {
        val mediaInfo = AdManager.getInstance()
        mediaInfo.loadAdForSlot(
            1040,
            ScreenUtils.getDisplayHeight(requireActivity()),
            resources.getDimension(R.dimen.ad_banner_size).toInt()
        )

        // 随机选择额外的广告位
        when ((1..5).random()) {
            // A roll of 1 picks 1030 and a roll of 5 picks 1020. Rolls 2 to 4 leave adPosition as
            // it was: null on a first call, or the earlier pick on later calls.
            1 -> adPosition = 1030

            5 -> adPosition = 1020
        }
        if (adPosition != null) {
            AdManager.getInstance().loadAd(
                adPosition!!
            )
        }

    }

    /**
     * Notifies the host before showing. The ad is shown into scrollView with this as the
     * AdFlyweightListener, so its later callbacks land in this class.
     */
    override fun onAdLoaded2(adFlyweight: AdFlyweight) {
        notifyHostSecondary()
        adFlyweight.show2(requireActivity(), binding.scrollView, this)
    }

    /**
     * Error and failure end the same way: a toast, then the same host notification that a
     * successful load sends.
     */
    override fun onError(adError: ApiError) {
        ToastUtils.showToast(StringCipher.decrypt("", ""))
        notifyHostSecondary()
    }

    override fun onFailure() {
        ToastUtils.showToast(StringCipher.decrypt("", ""))
        notifyHostSecondary()
    }

    override fun onRetry() {
    }

    /**
     * Shows a hint, then forwards the report fields to startTask keyed by source. requestId is
     * received but not passed on.
     */
    override fun onAdReported(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        showHint(StringCipher.decrypt("", ""))
        RewardTaskManager.startTask(
            source, RewardReport(
                uuid,
                slotId,
                platformId,
                adId,
                price,
                adActivityTime
            )
        )
    }

    override fun getScreenName(): String {
        return StringCipher.decrypt("", "")
    }


    /**
     * Preloads slot 2000, the same slot that requestRewardAd and showBannerAd load later.
     */
    override fun initViews() {
        AdManager.getInstance().preloadAd(2000)
        (binding.avatarImage.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            0, StatusBarUtils.getStatusBarHeight(requireContext()), 0, 0
        )
        // Falls back to a second value when there are no arguments or the key is absent.
        source = arguments?.getString(StringCipher.decrypt("", "")) ?: StringCipher.decrypt("", "")

        binding.nicknameText.text = UserStore.tag
        binding.nicknameTextSecondary.text = UserStore.tag
        binding.versionText.text =
            String.format(StringCipher.decrypt("", ""), UserStore.level.toString())
        // Submitting runs only for a logged-in user; otherwise requireLogin opens the login screen
        // instead.
        binding.submitButton.setOnClickListener {
            requireLogin {
                submitFeedback()
            }
        }

        // Collects for as long as lifecycleScope lives. Null emissions are skipped, so the last
        // bound info stays on screen.
        lifecycleScope.launchWhenCreated {
            LoginManager.userInfoFlow.collect { userInfo ->
                if (userInfo != null) {
                    bindUserInfo(userInfo)
                }
            }
        }


        // 余额
        binding.balanceButton.setOnClickListener {
            Analytics.onEvent(StringCipher.decrypt("", ""))
            // With a zero balance, amountText is left unfilled. submitFeedback will then stop at
            // its empty-text check.
            if (CoinRepository.balanceFlow.value == 0) {
                ToastUtils.showToast(StringCipher.decrypt("", ""))
                return@setOnClickListener
            }
            // amountText filled here is the value that submitFeedback later checks.
            binding.amountText.text = AmountFormat.formatAmount(UserStore.coins2Amount())
        }

        // 设置
        binding.settingsButton.setOnClickListener {
            openSettings()
        }

        // 设置头像
        val avatarView = binding.avatarImage
        // Same Coil request as in bindUserInfo. Here it uses the stored URL; there it runs after a
        // new avatar is saved.
        val avatarUrl = UserStore.settingsKey
        val imageLoader = ImageLoaders.imageLoader(avatarView.context)
        val requestBuilder = ImageRequest.Builder(avatarView.context)
        requestBuilder.data(avatarUrl)
        val targetBuilder = requestBuilder.target(avatarView)
        targetBuilder.listener(ImageRequestListener())
        targetBuilder.crossfade(true)
        imageLoader.enqueue(targetBuilder.build())

        binding.bindHintText.text = buildHighlightedText()


        setUnderlinedLabel()

        // 帮助
        binding.helpText.setOnClickListener {
            Analytics.onEvent(StringCipher.decrypt("", ""))
            showInfoDialog()
        }

        // 设置余额
        lifecycleScope.launchWhenCreated {
            // The first emission, while balanceText is empty, writes the plain quotient of balance
            // over coin rate. Later emissions animate from the number currently shown to
            // coinsToAmount(newBalance) over 400 ms. For example, 1.5 shown and 2.0 target runs
            // 1.5→2.0, speeding up, and NumberUpdateListener writes each frame with the format
            // built below.
            CoinRepository.balanceFlow.collect { newBalance ->
                if (binding.balanceText.text.isEmpty()) {
                    binding.balanceText.text =
                        (newBalance / RewardTaskManager.getConfig().getCoinRate()).toString()
                } else {
                    val view = binding.balanceText
                    // The start value is parsed from the text currently in the view, so that text
                    // must read as a float.
                    val animator = ValueAnimator.ofFloat(
                        view.text.toString().toFloat(),
                        RewardTaskManager.coinsToAmount(newBalance)
                    ).setDuration(400)
                    val format = TextJoin.join("%1\$01.", StringCipher.decrypt("", ""), "")
                    animator.interpolator =
                        AccelerateInterpolator()
                    animator.addUpdateListener(
                        NumberUpdateListener(
                            view, format
                        )
                    )
                    animator.start()
                }

            }
        }
        // Fills the balance at once from UserStore; onResume repeats this on every return to the
        // screen.
        binding.balanceText.text = AmountFormat.formatAmount(UserStore.coins2Amount())
        // Hands each login event to handleAuthResponse. Of the dialog callbacks, only the primary
        // action does anything: it logs a page event and loads slot 2000.
        val onLoginEvent: (LoginCallback) -> Unit = { loginCallback ->
            WxLoginHelper.handleAuthResponse(
                (requireActivity() as BaseScreenActivity),
                loginCallback,
                object : DialogCallbacks {
                    override fun onPrimaryAction() {
                        Analytics.onPageEvent(StringCipher.decrypt("", ""))
                        showBannerAd()
                    }

                    override fun onSecondaryAction() {
                    }

                    override fun onDialogShown() {
                    }

                    override fun onRetry() {
                    }
                })
        }
        val immediate = Dispatchers.Main.immediate
        val state = Lifecycle.State.STARTED
        val eventBusCore = EventBusProvider.get(EventBusCore::class.java)
        val name = LoginCallback::class.java.name
        // Observes events keyed by the class name of LoginCallback, delivered while this fragment
        // is at least STARTED, on the immediate main dispatcher.
        eventBusCore.observeEvent(this, name, state, immediate, false, onLoginEvent)
    }

    /**
     * Only the channel, init time and consent status reach the log line, joined through
     * BuilderJoin.
     */
    fun logAttribution() {
        val attributionMessage = ChannelManager.getChannel()

        AdSdkHolder.instance.getChannel()

        val initializationStatus = AdConfig.getInitTime()

        AdSdkHolder.instance.getInstallDate()

        val consentStatus = ConsentManager.getConsentStatus()

        log(
            "attr message :" + BuilderJoin.append(
                StringBuilder("").append(attributionMessage).append("").append(initializationStatus),
                "",
                consentStatus
            )
        )
    }

    /**
     * The target must occur inside str, since the span runs from its first index to that index
     * plus its length.
     */
    private fun buildHighlightedText(): SpannableString {
        val color = ForegroundColorSpan(
            ResourcesCompat.getColor(
                requireContext().resources,
                R.color.highlight_text,
                requireContext().theme
            )
        )
        val str = StringCipher.decrypt("", "")
        val target = StringCipher.decrypt("", "")
        val result = SpannableString(str)
        result.setSpan(
            color,
            str.indexOf(target),
            str.indexOf(target) + target.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        return result
    }

    /**
     * Logs the login state as an event property before branching, so both outcomes are recorded.
     */
    private fun requireLogin(yesLogin: () -> Unit) {
        val isLogin = LoginManager.isLogin()
        Analytics.onEvent(
            StringCipher.decrypt("", ""),
            props = mapOf(StringCipher.decrypt("", "") to isLogin)
        )
        if (isLogin) {
            yesLogin()
        } else {
            WxLoginHelper.showLoginFragment(requireActivity() as BaseScreenActivity)
            Analytics.onPageEvent(StringCipher.decrypt("", ""))
        }
    }


    /**
     * Checks run in order and each failure shows a toast and returns: empty amount, not enough
     * money, then level below 17. For example, enough money at level 16 stops at the level toast.
     * Only when all checks pass does the confirm dialog open, and confirming requests the reward
     * ad.
     */
    private fun submitFeedback() {
        if (binding.amountText.text == null) return
        if (TextUtils.isEmpty(binding.amountText.text)) {
            ToastUtils.showToast(StringCipher.decrypt("", ""))
            return
        }
        if (!UserStore.hasEnoughMoney()) {
            ToastUtils.showToast(StringCipher.decrypt("", ""))
            return
        } else if (UserStore.level < 17) {
            ToastUtils.showToast(StringCipher.decrypt("", ""))
            return
        }

        val checkDialog: CheckDialog = CheckDialog.newInstance()
        checkDialog.setOnConfirm {
            requestRewardAd()
        }
        checkDialog.show(childFragmentManager, StringCipher.decrypt("", ""))
    }

    /**
     * 绑定用户信息
     */
    private fun bindUserInfo(userInfo: GetUinfo.GetUserInfoResp?) {
        // An empty avatar or nickname leaves the stored value and the view unchanged; each
        // non-empty field is saved to UserStore before it is shown.
        userInfo?.let { userInfo ->
            if (userInfo.avatar.isNotEmpty()) {
                UserStore.setAvatar(userInfo.avatar.toString())
                val avatarView = binding.avatarImage
                val avatarUrl = UserStore.settingsKey
                val imageLoader = ImageLoaders.imageLoader(avatarView.context)
                val requestBuilder = ImageRequest.Builder(avatarView.context)
                requestBuilder.data(avatarUrl)
                val targetBuilder = requestBuilder.target(avatarView)
                targetBuilder.listener(ImageRequestListener()) // 添加监听器
                targetBuilder.crossfade(true)
                imageLoader.enqueue(targetBuilder.build())
            }

            if (userInfo.nickname.isNotEmpty()) {
                UserStore.setTag(userInfo.nickname.toString())
                binding.nicknameText.text = UserStore.tag
                binding.nicknameTextSecondary.text = UserStore.tag
            }
        }
    }

    /**
     * 请求奖励视频广告
     */
    private fun requestRewardAd() {
        // Shows a hint, then loads slot 2000 with this as listener and lifecycleScope as the
        // scope, so results arrive in onAdLoaded2, onError or onFailure.
        showHint(StringCipher.decrypt("", ""))
        AdManager.getInstance().loadAd(2000, listener = this@ProfileFragment, scope = lifecycleScope)
    }

    /**
     * Same load as requestRewardAd, without the hint; reached from the login event's primary
     * action.
     */
    private fun showBannerAd() {
        AdManager.getInstance().loadAd(2000, listener = this@ProfileFragment, scope = lifecycleScope)
    }

    /**
     * dismissLoginDialog runs before show, so an instance that is already added is removed before
     * being shown again.
     */
    private fun showLoginDialog() {
        if (loginDialog == null) {
            loginDialog = RatingDialog()
        }
        dismissLoginDialog()
        loginDialog?.show(childFragmentManager, StringCipher.decrypt("", ""))
    }

    private fun showInfoDialog() {
        val infoDialog = InfoDialog()
        infoDialog.show(childFragmentManager, StringCipher.decrypt("", ""))
    }

    /**
     * The dialog is dismissed only when it is added and is a BaseViewBindingDialogFragment;
     * otherwise nothing happens.
     */
    private fun dismissLoginDialog() {
        if (loginDialog?.isAdded == true) {
            (loginDialog as? BaseViewBindingDialogFragment<*>)?.dismissAllowingStateLoss()
        }
    }


    /**
     * An implicit intent whose action is the package name plus ".SETTINGS". startActivity throws
     * if no activity handles that action.
     */
    private fun openSettings() {
        val intent = Intent()
        intent.action = requireActivity().packageName + ".SETTINGS"
        startActivity(intent)
    }

    /**
     * Underlines the whole label, from index 0 to its length.
     */
    private fun setUnderlinedLabel() {
        val labelText = requireContext().resources.getString(R.string.info_label)
        val spannableString = SpannableString(labelText)

        val underlineSpan = UnderlineSpan()
        spannableString.setSpan(
            underlineSpan, 0, labelText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        binding.helpText.text = spannableString
    }

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): ProfileBinding {
        // Passing false leaves attaching the view to the fragment framework.
        return ProfileBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        binding.balanceText.text = AmountFormat.formatAmount(UserStore.coins2Amount())
    }
}
