/*
 * Runs a novice-reward screen that shows the user's avatar and nickname, a banner list, a flipping
 * list of task names, an animated reward total with a progress bar, and a list of tasks grouped by
 * day. Task rows and the reward sum come from database flows filtered by BriveLinPrefs.dayMode,
 * and each new emission redraws the list and reruns the animations. The day adapter calls back
 * into this activity when a task is claimed or worked on. A claim marks the task as received.
 * Working on a task either plays an ad and counts the view, or starts an auth request whose reply
 * arrives through the event subscription registered in initViews. In both cases the same task
 * object is changed in memory, written to the database on the IO dispatcher, and the adapter is
 * refreshed.
 */
package com.mob.ui.brivelin

import app.account.DialogCallbacks
import app.account.UserSessionManager
import logging.AdLogger as AdLog
import ad.AdShowCallback
import ad.core.AdShowable
import ad.loader.AdListener
import adload.AdManager
import analytics.EventReporter as EventTracker
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.error.ApiError
import app.config.BaseScreenActivity
import com.obnelia.mobile.ui.core.R as CoreR
import databinding.NoviceAwardBinding
import app.brivelin.db.BriveLinDayTask
import app.brivelin.db.NoviceTaskJson
import app.brivelin.db.PrefillDbLoader
import eventbus.EventSubscriber
import eventbus.ServiceManager as EventSubscriberFactory
import flip.TextListAdapter
import coil.Coil as ImageLoaders
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.navigation.QuizViewModel as AuthResult
import app.navigation.WxLoginHelper
import app.analytics.events.BriveLinPrefs
import app.analytics.events.TaskListener
import novice.TaskViewModel
import coil.request.ImageRequest
import app.permission.ToastUtils as ToastHelper
import sound.SoundManager
import app.permission.ViewUtils
import app.text2.StringDecoder
import app.format.Formatter2 as StringUtil
import app.permission.ToastUtils
import coil.transform.CircleCropTransformation as CircleCropTransform

/**
 * Implements TaskListener so that the day adapter, which gets this activity as its listener, can
 * route claim and work actions to onTaskRemoved and onTaskUpdated.
 */
class BriveLinActivity : BaseScreenActivity(), TaskListener {
    override val binding: NoviceAwardBinding by lazy { NoviceAwardBinding.inflate(layoutInflater) }

    /**
     * BriveLinPrefs.daysSinceStart is read once, when the adapter is first used, and is passed to
     * it as a fixed value.
     */
    private val adapter: BriveLinDayAdapter by lazy {
        BriveLinDayAdapter(this, BriveLinPrefs.daysSinceStart, this)
    }

    private val bannerAdapter by lazy {
        BriveLinGuide1Adapter(this)
    }

    /**
     * Scoped to this activity by viewModels(). getAnalyticsTracker returns it, and initViews
     * collects its taskNamesFlow.
     */
    private val taskViewModel: TaskViewModel by viewModels()
    override fun getAnalyticsTracker(): TaskViewModel = taskViewModel

    override fun getScreenName(): String = StringDecoder.decode("", "")

    /**
     * Handles a claimed task: it reports the event, sets the received flag, saves it, redraws the
     * list, shows the reward dialog for taskReward and plays a sound.
     */
    override fun onTaskRemoved(task: BriveLinDayTask) {
        // Report every field of the task as an event parameter
        val map = LinkedHashMap<String, String>()
        // The LinkedHashMap keeps the keys in the order that keys() yields them, so the event
        // parameters follow the JSON field order.
        val json = NoviceTaskJson.toJson(task)
        val keys: Iterator<String> = json.keys()
        while (keys.hasNext()) {
            val key: String = keys.next()
            map[key] = json.get(key).toString()
        }
        EventTracker.track(StringDecoder.decode("", ""), params = map)
        // The flag is set on the shared object before the background write, so the adapter's
        // refresh below already shows the task as received without waiting for the database.
        task.taskReceive = true
        lifecycleScope.launch(Dispatchers.IO) {
            PrefillDbLoader.dao.updateTask(task)
        }
        adapter.notifyDataSetChanged()

        val dialog = NoviceRewardDialog.newInstance(task.taskReward)
        dialog.show(supportFragmentManager, StringDecoder.decode("", ""))

        SoundManager.play(CoreR.raw.AfA105ff7ff)
    }

    /**
     * Reports the task with an event name that depends on overdue, then picks the action from the
     * task type. Types other than 1 and 2 do nothing after the report.
     */
    override fun onTaskUpdated(
        task: BriveLinDayTask,
        overdue: Boolean,
    ) {
        // Report every field of the task as an event parameter
        val map = LinkedHashMap<String, String>()
        val json = NoviceTaskJson.toJson(task)
        val keys: Iterator<String> = json.keys()
        while (keys.hasNext()) {
            val key: String = keys.next()
            map[key] = json.get(key).toString()
        }
        EventTracker.track(StringDecoder.decode(if (overdue) "" else "", ""), params = map)
        // An overdue task always takes the type-2 path
        when (if (overdue) 2 else task.taskType) {
            2 -> {
                // The hint stays up while the ad loads. Both onAdLoaded and onFailure dismiss it.
                showHintRes(CoreR.string.B380c2Bcccc)
                // Requests an ad for slot 2000. Progress is counted only in onAdReported; the
                // shown, closed and failed callbacks are empty.
                AdManager.instance.requestAds(
                    slotId = 2000,
                    listener =
                        object : AdListener {
                            override fun onAdLoaded(adFlyweight: AdShowable) {
                                dismissHintDialog()
                                adFlyweight.show(
                                    this@BriveLinActivity,
                                    binding.adContainer,
                                    object : AdShowCallback {
                                        override fun onAdShown() {
                                        }

                                        override fun onAdClosed() {
                                        }

                                        override fun onAdFailed(adError: ApiError) {
                                        }

                                        override fun onAdReported(
                                            uuid: String,
                                            slotId: Int,
                                            platformId: Int,
                                            adId: String,
                                            price: Long,
                                            adActivityTime: Long,
                                            requestId: String,
                                        ) {
                                            AdLog.log("", "", uuid, "", "", adId, "", "", requestId)
                                            dismissHintDialog()
                                            // Close to the end of today's task, refresh today instead of counting progress
                                            if (task.day == BriveLinPrefs.dayMode &&
                                                task.taskProgressCurrent >= task.taskProgressTotal - 3
                                            ) {
                                                BriveLinPrefs.refreshToday()
                                            } else {
                                                task.taskProgressCurrent++
                                                if (task.taskProgressCurrent == task.taskProgressTotal) {
                                                    SoundManager.play(CoreR.raw.Amm3mmmA688)
                                                } else {
                                                    SoundManager.play(CoreR.raw.AmAmmm873m)
                                                }
                                                lifecycleScope.launch(Dispatchers.IO) {
                                                    PrefillDbLoader.dao.updateTask(task)
                                                }
                                                adapter.notifyDataSetChanged()
                                                // The dialog gets the remaining count. For example,
                                                // total 10 and current 6 pass 4, together with the
                                                // task's reward.
                                                val dialog =
                                                    BriveLinDialog.newInstance(
                                                        task.taskProgressTotal - task.taskProgressCurrent,
                                                        task.taskReward,
                                                    )
                                                dialog.show(
                                                    supportFragmentManager,
                                                    StringDecoder.decode("", ""),
                                                )
                                            }
                                        }
                                    },
                                )
                            }

                            // A failed load only clears the hint and shows an error toast. The
                            // task is not changed.
                            override fun onFailure() {
                                dismissHintDialog()
                                ToastHelper.showError("", "", ToastUtils.instance)
                            }
                        },
                    scope = lifecycleScope,
                )
            }

            1 -> {
                // Type 1 starts an auth request. The reply is handled by the event subscription
                // set up in initViews.
                WxLoginHelper.sendAuthRequest(this)
            }
        }
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    /**
     * Sets up the views, then starts three collectors tied to the resumed state, one background
     * progress update and the auth-result subscription.
     */
    override fun initViews() {
        ViewUtils.setLightStatusBar(this, false)
        val avatarView = binding.avatarView
        // Avatar and nickname come from the current value of userInfoFlow, read once here, so
        // later profile changes are not shown on this screen.
        val avatar = UserSessionManager.userInfoFlow.value?.avatar
        val imageLoader = ImageLoaders.imageLoader(avatarView.context)
        val requestBuilder = ImageRequest.Builder(avatarView.context)
        requestBuilder.data(avatar)
        val targetBuilder = requestBuilder.target(avatarView)
        targetBuilder.transformations(CircleCropTransform())
        imageLoader.enqueue(targetBuilder.build())
        // An absent user or nickname leaves the view empty.
        binding.nicknameView.text =
            UserSessionManager.userInfoFlow.value
                ?.nickname ?: ""
        binding.backButton.setOnClickListener { onBackClick(it) }
        binding.bannerRecycler
            .setAdapter(bannerAdapter)
        // Turns off nested scrolling so the day list moves with its scrolling parent and does not
        // scroll on its own.
        binding.dayRecycler.isNestedScrollingEnabled = false
        binding.dayRecycler.adapter = adapter

        // Each emission builds a new TextListAdapter from the formatted names and restarts
        // flipping. Collection is paused while the activity is not resumed.
        lifecycleScope.launchWhenResumed {
            getAnalyticsTracker().taskNamesFlow.map { list ->
                list.map { getString(R.string.Afff0442ffA, it) }
            }.collect { names ->
                binding.flipper.let {
                    it.adapter =
                        TextListAdapter(this@BriveLinActivity).apply {
                            setItems(names)
                        }
                    it.startFlipping()
                }
            }
        }

        lifecycleScope.launchWhenResumed {
            // Each new reward sum for the current dayMode animates from the number currently shown
            // to the new total.
            PrefillDbLoader.dao.observeRewardSum(BriveLinPrefs.dayMode).collect { sum ->
                val prev = binding.currentCountView.text.toString().toInt()
                // A null sum is treated as 0, so the counter animates down to zero.
                val target: Number = sum ?: 0
                ValueAnimator
                    .ofFloat(prev.toFloat(), target.toFloat())
                    .setDuration(500L)
                    .apply {
                        // The format pattern is put together from parts, and one part depends on
                        // whether the target is a Float. Here target is either sum or the Int 0.
                        val formatter2 =
                            StringUtil.concat(
                                "%1$01.",
                                StringDecoder.decode(if (target is Float) "" else "", ""),
                                "",
                            )
                        interpolator = AccelerateInterpolator()
                        addUpdateListener {
                            binding.currentCountView.text = formatter2.format(it.animatedValue)
                        }
                        start()
                    }

                // The bar animates over the same range in whole numbers and shows a tenth of it.
                // For example, 355 gives progress 35, because integer division drops the
                // remainder.
                ValueAnimator
                    .ofInt(prev, sum ?: 0)
                    .apply {
                        addUpdateListener {
                            val cur = it.animatedValue as Int
                            binding.progressBar.progress = cur / 10
                        }
                        interpolator = LinearInterpolator()
                        duration = 500L
                        start()
                    }
            }
        }

        // Groups the tasks by day in the order each day first appears, then passes the
        // day-to-tasks entries to the adapter.
        lifecycleScope.launchWhenResumed {
            PrefillDbLoader.dao
                .observeTasksByMode(BriveLinPrefs.dayMode)
                .collect { list ->
                    adapter.updateItems(list.groupBy { it.day }.entries.toList(), true)
                }
        }

        // For a logged-in user, progress for dayMode up to daysSinceStart is marked done in the
        // background each time the views are set up.
        lifecycleScope.launch(Dispatchers.IO) {
            if (UserSessionManager.isLoggedIn()) {
                PrefillDbLoader.dao.markProgressDone(
                    BriveLinPrefs.dayMode,
                    BriveLinPrefs.daysSinceStart,
                )
            }
        }

        // Subscribes to events keyed by the class name of AuthResult, tied to this activity at the
        // CREATED state and delivered on Dispatchers.Main.immediate. Each event is passed to
        // WxLoginHelper.handleAuthResponse.
        val subscriber = EventSubscriberFactory.get(EventSubscriber::class.java)
        val authEventName = AuthResult::class.java.name
        subscriber.subscribe(
            this,
            authEventName,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
        ) { eventData: AuthResult ->
            WxLoginHelper.handleAuthResponse(
                this@BriveLinActivity,
                eventData,
                object : DialogCallbacks {
                    // The primary action repeats the startup progress update, so after a
                    // successful reply the same days are marked done as for a user who was already
                    // logged in.
                    override fun onPrimaryAction() {
                        dismissHintDialog()
                        ToastHelper.showError("", "", ToastUtils.instance)
                        lifecycleScope.launch(Dispatchers.IO) {
                            PrefillDbLoader.dao.markProgressDone(
                                BriveLinPrefs.dayMode,
                                BriveLinPrefs.daysSinceStart,
                            )
                        }
                    }

                    // The secondary action only clears the hint and shows a toast. It does not
                    // change progress.
                    override fun onSecondaryAction() {
                        dismissHintDialog()
                        ToastHelper.showError("", "", ToastUtils.instance)
                    }

                    // Dismissal and retry need no handling here.
                    override fun onDismiss2() {
                    }

                    override fun onRetry() {
                    }
                },
            )
        }
    }
}
