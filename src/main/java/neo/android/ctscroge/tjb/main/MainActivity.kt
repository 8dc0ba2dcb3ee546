/*
 * Hosts the main tab screen: a ViewPager2 fed by TabAdapter and bound to a TabLayout through
 * TabMediator, with the tab list coming from TabsViewModel.items and pushed into the adapter by
 * TabListCollector. Each tab selection restyles the tab's custom view and, from the second
 * selection on, may show an ad through AdSlotManager when the ad flags allow it. Event-bus jump
 * events switch pages by function name, and back presses on a non-first page are handled here
 * instead of closing the activity. A process-wide lifecycle observer and a main-looper
 * PromptHandler together run a delayed popup that scheduleHide arms and going to the background
 * cancels.
 */
package neo.android.ctscroge.tjb.main

import adcore.AdEventListener
import ad.core.AdShowable
import ad.core.ParamCheck
import app.error.ApiError
import ads.dialog.AdFreeChecker
import app.dialog.AdGate
import ad.loader.AdListener
import ad.loader.AdSlotManager
import adsdk.AdSdk
import analytics.EventReporter
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.config.BaseBindingFragment
import app.config.BaseScreenActivity
import ad.core.ActivityTracker as ForegroundTracker
import app.config.FunctionJumpMessage as FunctionRef
import app.config.LifecycleScopeHelper
import app.calendar.CalendarHelper
import app.envcheck.AdConfig
import databinding.MainBinding
import databinding.TabItemBinding
import eventbus.EventSubscriber
import eventbus.ServiceManager as EventSubscriberFactory
import events.EventNameBuilder
import flags.AdFlags
import logging.Logger
import neo.android.ctscroge.tjb.R
import app.wallet.withdraw.PromoPopup
import app.wallet.withdraw.RewardAdActivity
import events.ForegroundNotificationService
import app.webbridge.ShareLauncher
import app.permission.WindowHelper as StatusBars
import app.text2.StringDecoder
import app.bus.TabPagerAdapter as TabAdapter
import tabdata.TabBadge
import app.bus.TabInfo
import app.bus.TabsViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator as TabMediator
import app.money.TaskManagerImpl as TaskManager
import app.ads.overlay.FirstTaskManager
import com.obnelia.mobile.ui.core.showAdDialog
import app.format.Formatter2 as Texts
import app.permission.ViewUtils as ViewHelper
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

/**
 * The activity is its own OnTabSelectedListener, registered in setupViews; select and count change
 * only in onTabSelected.
 */
class MainActivity : BaseScreenActivity(), TabLayout.OnTabSelectedListener {
    override val binding: MainBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MainBinding.inflate(layoutInflater) }
    private val viewModel: TabsViewModel by viewModels()
    private val adapter by lazy { TabAdapter(this) }
    /**
     * Index of the last selected tab, read by the TabMediator configurator so that a tab being
     * rebuilt gets selected styling only when its position matches.
     */
    private var select = 0
    /**
     * Number of onTabSelected calls so far; the ad branch is skipped while it is 0, so the first
     * selection never shows an ad.
     */
    private var count = 0

    override fun getAnalyticsTracker(): TabsViewModel = viewModel


    override fun getScreenName(): String = StringDecoder.decode("", "")

    /**
     * Order matters: the adapter is set before TabMediator.attach, which fails on a pager without
     * an adapter, and the items collector and loadItems come after attach so each emitted list
     * rebuilds the tabs.
     */
    override fun setupViews() {
        if(AdFlags.isEnabled() && !AdFreeChecker.isAdFree() &&! AdGate.isBlocked()){
            // Ad setup runs only when ads are enabled, the user is not ad-free and AdGate does not
            // block.
            TaskManager.init()
            // A novice's first start: the first-reward prompt, once
            if (FirstTaskManager.instance.isNoviceAndFirstTaskShown()) {
                FirstTaskManager.instance.markFirstTaskShown()
                showAdDialog(supportFragmentManager, this, binding.root)
            }
        }
        StatusBars.setStatusBarTransparent(this, true)
        binding.navButton.setOnClickListener { navButtonShareBridgeBefore(it) }
        binding.tabLayout.addOnTabSelectedListener(this)
        AdSdk.getInstance().start()
        // The brand drawable is used only when AdConfig asks for it and the user is not ad-free;
        // every other case gets the default drawable.
        if (AdConfig.isBrandBackground() && !AdFreeChecker.isAdFree()) {
            binding.tabLayout.background =
                AppCompatResources.getDrawable(this, R.drawable.A7nnnnn49A)
        } else {
            binding.tabLayout.background =
                AppCompatResources.getDrawable(this, R.drawable.Dm627m0Dmmm)
        }

        binding.viewPager.adapter = adapter
        // Swiping is off, so pages change only through tab taps, the jump event below or
        // onBackPressed.
        binding.viewPager.isUserInputEnabled =false
        // Keeps up to five pages on each side of the current one alive, so nearby tab fragments
        // stay created while switching.
        binding.viewPager.offscreenPageLimit = 5

        // autoRefresh true makes the mediator rebuild every tab when the adapter's data changes,
        // and smoothScroll false switches pages without animation. The configurator inflates a
        // custom view only once per tab and styles it from select, because it runs again on each
        // rebuild.
        TabMediator(binding.tabLayout,binding.viewPager,true,false) {tab,position ->
            if (tab.customView == null) {
                tab.customView = TabItemBinding.inflate(layoutInflater, null, false).root
            }
            updateTabItemState(tab,position == select,position)
        }.attach()



        // launchWhenCreated suspends collection while the lifecycle is below CREATED; each list
        // emitted by viewModel.items replaces the adapter's items.
        lifecycleScope.launchWhenCreated {
            viewModel.items.collect(TabListCollector(this@MainActivity))
        }

        viewModel.loadItems()
        // Subscribes to FunctionRef events with STARTED and Dispatchers.Main.immediate. An event
        // whose functionName matches no adapter item is ignored; otherwise the pager jumps to that
        // item's index without animation, e.g. items named a, b, c and an event for b move to page
        // 1.
        EventSubscriberFactory.get(EventSubscriber::class.java).subscribe(
            this,
            FunctionRef::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false,
        ) { event: FunctionRef ->
            val index = adapter.items.firstOrNull { it.functionName == event.functionName }?.let {
                adapter.items.indexOf(
                    it
                )
            } ?: return@subscribe
            binding.viewPager.setCurrentItem(index, false)
        }
        // Stored in the companion's weak reference, so other code can reach the activity without
        // keeping it alive; onDestroy clears it.
        instance = WeakReference(this)
        observeAppLifecycle()
    }

    override fun isAnalyticsEnabled(): Boolean {
        return false
    }

    /**
     * 描述：选中标签。
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The position is recorded before styling, so later mediator rebuilds also style this tab
        // as selected.
        tab?.apply {
            select = position
            updateTabItemState(this, true,this.position )
        }
        // count is incremented at the end whether or not an ad is attempted, so every selection
        // after the first can reach this branch.
        if (count > 0 && AdFlags.isEnabled() && !AdFreeChecker.isAdFree()&&! AdGate.isBlocked()) {
            // If isAdReadySized reports true for 1020, an ad is requested and shown; otherwise
            // only reloadAd(1020) is called.
            if (AdSlotManager.getInstance().isAdReadySized(1020, 0, 0)) {
                AdSlotManager.getInstance()
                    .requestAds(
                        1020,
                        listener = object : AdListener {
                            // On load the request is logged, reloadAd(1020) is called before show,
                            // and the ad is shown over binding.root with the event callbacks
                            // below.
                            override fun onAdLoaded(adFlyweight: AdShowable) {
                                EventReporter.logAdRequest(
                                    EventNameBuilder.build(
                                        screenName, "_internal_fallout"
                                    )
                                )
                                AdSlotManager.getInstance().reloadAd(1020)
                                adFlyweight.show(
                                    this@MainActivity,
                                    binding.root,
                                    object : AdEventListener {
                                        override fun onAdShown() {
                                            EventReporter.logAdClick(
                                                EventNameBuilder.build(
                                                    screenName,
                                                    "_internal_click"
                                                )
                                            )
                                        }

                                        override fun onAdClosed() {
                                            EventReporter.logAdShow(
                                                EventNameBuilder.build(
                                                    screenName,
                                                    "_internal_show"
                                                )
                                            )
                                        }

                                        override fun onAdFailed(adError: ApiError) {
                                            EventReporter.logAdFailure(
                                                EventNameBuilder.build(
                                                    screenName, "_internal_failure"
                                                )
                                            )
                                        }

                                        // uuid, adId and requestId go to ParamCheck.checkStrings,
                                        // then the _internal_close event is logged.
                                        override fun onAdReported(
                                            uuid: String,
                                            slotId: Int,
                                            platformId: Int,
                                            adId: String,
                                            price: Long,
                                            adActivityTime: Long,
                                            requestId: String,
                                        ) {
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
                                            EventReporter.logAdClose(
                                                EventNameBuilder.build(
                                                    screenName, "_internal_close"
                                                )
                                            )

                                        }

                                    },
                                )
                            }

                            // A failed request is only logged; nothing is retried here, and the
                            // next selection runs the same check again.
                            override fun onFailure() {
                                EventReporter.logAdRequest(
                                    EventNameBuilder.build(
                                        screenName, "_internal_failed"
                                    )
                                )
                            }
                        },
                        scope = lifecycleScope
                    )
            } else {
                AdSlotManager.getInstance().reloadAd(1020)
            }
        }
        count++
    }

    /**
     * Reselecting keeps the selected styling; select already holds this position from when the tab
     * was selected.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
        tab?.apply {
            updateTabItemState(this, true,this.position)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.apply {
            updateTabItemState(this, false,this.position)
        }
    }

    /**
     * 自定义TabItem样式
     */
    fun updateTabItemState(tab: TabLayout.Tab, isSelected: Boolean, position:Int) {
        Logger.debug("setTabItemState，position：${position}，isSelected：$isSelected")
        // Turns clipping off on the tab view's parent and, when present, its grandparent, so
        // content drawn past the custom view's bounds is not cut by those containers.
        tab.customView?.run {
            (parent as ViewGroup).clipChildren = false
            (parent as ViewGroup).clipToPadding = false
            var grandParent = (parent as ViewGroup).parent
            if (grandParent != null) {
                grandParent as ViewGroup
                grandParent.clipChildren = false
                grandParent.clipToPadding = false
            }
            // position must be a valid index into viewModel.items.value; the adapter positions
            // passed by the mediator match it as long as the adapter's items came from that same
            // list.
            val itemData = viewModel.items.value[position]
            val tabName: TextView = findViewById(R.id.Cb7190bCbbb)
            tabName.setText(itemData.tabTextResId)
            val nameColor = resources.getColor(
                if (isSelected) R.color.A3xAxx477xx else R.color.A2pppAp631p
            )
            tabName.setTextColor(nameColor)
            val icon = findViewById<ImageView>(R.id.Av7A546vvvv)
            icon.setImageResource(
                if (isSelected) itemData.tabSelectedIconResId else itemData.tabNormalIconResId
            )
            val mark = findViewById<ImageView>(R.id.Av0Avv341vv)
            // NORMAL hides the badge, and HOT and NEW show it with their own drawable; any other
            // value shows the badge with whatever image it already had.
            if (itemData.tabAdorn == TabBadge.NORMAL) {
                ViewHelper.setGone(mark)
            } else {
                ViewHelper.show(mark)
                when (itemData.tabAdorn) {
                    TabBadge.HOT -> mark.setImageResource(com.b.w.mob.ui.home.R.drawable.An3n829nAnn)
                    TabBadge.NEW -> mark.setImageResource(com.b.w.mob.ui.home.R.drawable.An8Ann462nn)
                    else -> {}
                }
            }
        }
    }


    /**
     * Holds the activity strongly while the launchWhenCreated collection runs, which lasts as long
     * as the lifecycle scope.
     */
    private class TabListCollector(private val activity: MainActivity) : FlowCollector<List<TabInfo>> {
        override suspend fun emit(value: List<TabInfo>) {
            // The whole list is replaced and fully refreshed; with autoRefresh on, TabMediator
            // then rebuilds every tab from it.
            activity.adapter.items = value
            activity.adapter.notifyDataSetChanged()
        }
    }

    /**
     * Every fragment currently in supportFragmentManager receives the same result, whatever the
     * requestCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.fragments.forEach {
            it?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * From page 0 the default back handling runs. From any other page, back either goes to that
     * page's fragment through onBindingReady, when AdHostFragment.allows passes and the fragment
     * has a header bar, or jumps to page 0; in both cases the activity stays open.
     */
    override fun onBackPressed() {
        val index = binding.viewPager.currentItem
        if (index != 0) {
            val fragment: BaseBindingFragment<*> = adapter.items[index].tabFragment
            if (AdHostFragment.allows(this@MainActivity.packageName, binding.viewPager.currentItem) && fragment.hasHeaderBar) {
                fragment.onBindingReady()

            } else {
                binding.viewPager.setCurrentItem(0, false)
            }
            return
        }
        super.onBackPressed()
    }

    /**
     * Clears the static weak reference so InstanceHolder.instance stops pointing at this destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        instance?.clear()
        instance = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // When CalendarHelper.hasPermissions passes, the grant is logged and reminders are
        // scheduled on Dispatchers.IO in a scope obtained with ProcessLifecycleOwner, not this
        // activity's own scope.
        if (requestCode == 12345) {
            if (CalendarHelper.hasPermissions(this)) {
                EventReporter.logPermissionGranted(StringDecoder.decode(
                    "",
                    ""
                ))
                ProcessLifecycleOwner.get().apply {
                    LifecycleScopeHelper.scopeOf("", "", this, this).launch(context = Dispatchers.IO) {
                        CalendarHelper.scheduleReminders(this@MainActivity, true)
                    }
                }
            }
        }
        // The two request-code checks are independent ifs; any other code reaches only the super
        // call.
        val notificationPermissionRequestCode: Int = 111
        if (requestCode == notificationPermissionRequestCode) {
            // An empty result, such as a cancelled request, logs nothing; otherwise the first
            // entry is appended to the event name, e.g. 0 for granted and -1 for denied.
            if (grantResults.isNotEmpty()) {
                EventReporter.logNotificationEvent(
                    Texts.concat("request_notification_result_", grantResults[0])
                )
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    val serviceIntent = Intent(this, ForegroundNotificationService::class.java)
                    // From API 26 (O), a service meant to run in the foreground is started with
                    // startForegroundService; older versions use startService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        EventReporter.logNotificationEvent(
                            EventNameBuilder.build(
                                screenName, "_start_foreground_service"
                            )
                        )
                        startForegroundService(serviceIntent)
                    } else {
                        EventReporter.logNotificationEvent(
                            EventNameBuilder.build(
                                screenName, "_start_service"
                            )
                        )
                        startService(serviceIntent)
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        Logger.tag(StringDecoder.decode("", ""))
            .d(StringDecoder.decode("", ""))
    }

    override fun onStop() {
        super.onStop()
        Logger.tag(StringDecoder.decode("", ""))
            .d(StringDecoder.decode("", ""))
    }


    /**
     * Arms the 5000 ms popup only when no MSG_DELAYED_HIDE is queued and none has been armed
     * before; alreadyShowingHide is set only here and never set back to false in this class, so at
     * most one call per activity instance queues the message.
     */
    fun scheduleHide() {
        if (!handler.hasMessages(MSG_DELAYED_HIDE) && alreadyShowingHide != true) {
            launchedFromBackground = false
            alreadyShowingHide = true
            handler.sendEmptyMessageDelayed(MSG_DELAYED_HIDE, 5000L)
        }
    }

    // 监听应用前后台切换
    fun observeAppLifecycle() {
        // Observes the whole process, not this activity: ON_STOP fires when the app as a whole
        // goes to the background and ON_START when it comes back.
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_STOP -> {
                        // 退到后台时取消尚未展示的延迟弹窗
                        if (handler.hasMessages(MSG_DELAYED_HIDE)) {
                            // Records that a pending popup was cancelled; since alreadyShowingHide
                            // stays true, scheduleHide will not arm it again.
                            launchedFromBackground = true
                            handler.removeMessages(MSG_DELAYED_HIDE)
                        }
                    }
                    Lifecycle.Event.ON_START -> {
                        // firstCreate is cleared in the first onResume, so an ON_START that
                        // arrives during launch is not counted as a return from the background.
                        if (!firstCreate) {
                            resumedFromBackground = true
                        }
                    }
                    else -> {}
                }
            }
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
        // Removes the process observer when this activity is destroyed, because
        // ProcessLifecycleOwner outlives the activity and would otherwise keep it reachable
        // through the observer.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = ProcessLifecycleOwner.get().lifecycle.removeObserver(observer)
        })
    }

    /**
     * Public flags shared by scheduleHide, the process observer and onResume.
     */
    var launchedFromBackground = false
    var resumedFromBackground = false
    var alreadyShowingHide = false
    var firstCreate = true

    override fun onResume() {
        super.onResume()
        if (firstCreate) {
            firstCreate = false
        }
    }

    /**
     * Bound to the main looper, so handleMessage and the popup run on the UI thread; PromptHandler
     * is nested in the companion and holds no reference to this activity.
     */
    val handler = PromptHandler(Looper.getMainLooper())

    companion object InstanceHolder {
        const val MSG_DELAYED_HIDE = 0x1

        // Set in setupViews and cleared in onDestroy; null or a cleared reference means no live
        // MainActivity is registered.
        var instance: WeakReference<MainActivity>? = null

        // Declared as a MainActivity extension inside the companion, so it stays private yet runs
        // with the activity as its receiver.
        private fun MainActivity.navButtonShareBridgeBefore(it: View) {
            ShareLauncher.launch(this)
        }

        class PromptHandler(looper: Looper) : Handler(looper) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    MSG_DELAYED_HIDE -> {
                        // 延迟展示弹窗，点击后打开奖励页面
                        PromoPopup.showOnTopActivity(
                            2131492866,
                            0,
                            com.obnelia.mobile.ui.core.R.string.CtCtt922t0t,
                            com.obnelia.mobile.ui.core.R.string.Ct431tt0Ctt
                        ) {
                            // The click callback opens RewardAdActivity from ForegroundTracker's
                            // current activity, which may be a different activity from this
                            // MainActivity.
                            RewardAdActivity.start(
                                ForegroundTracker.getInstance().currentActivity,
                                false,
                                0,
                                StringDecoder.decode("", ""),
                                true
                            )
                        }
                    }
                }
            }
        }
    }
}
