/*
 * Tracks one ad slot from load through show, impression, click and close. Each step updates an
 * integer state, notifies the load or show callback sets and reports to the track listener in
 * AppContext.config. State takes the values set by pause (1), onLoadSuccess (2), show2 (3),
 * onLoaded (4), the failure handlers (5) and destroy (6). elapsedRealtime stamps taken at pause,
 * load success and impression produce the reported durations. Subclasses implement doShow, and
 * platform adapters drive the rest through the alias methods near the end.
 */
package ad.core

import app.error.ApiError as AdError2
import ad.error.DefaultError
import logging.AdLogger
import android.app.Activity
import android.app.Application
import android.os.SystemClock
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.conduct.AppContext
import app.platform.PlatformCodes
import app.platform.StatusCodes
import app.text2.StringDecoder
import express.ad.StringAppender
import java.lang.reflect.Field
import java.util.UUID
import kotlin.math.abs

/**
 * Every track-listener report is skipped when AppContext.config.trackListener is null, but state
 * changes, logging and callback notifications still happen.
 */
abstract class FlyweightAd(@JvmField val adInfo: AdSlot2) : AdShowable {

    /**
     * Stamped by pause. Load latency in onLoadSuccess and onLoadFailed is measured from it, so if
     * pause never ran it stays 0 and the reported latency equals the whole time since boot.
     */
    @JvmField
    var startTime = 0L

    /**
     * Stamped when onLoadSuccess runs, and onLoaded and onRenderFailed measure from it. For
     * example, startTime 1000 and load success at 1450 report a latency of 450 ms.
     */
    @JvmField
    var requestTime = 0L

    /**
     * Stamped by onLoaded. reportClosed logs the time from here to close, and onRenderFailed
     * reports responseTime minus requestTime, which is negative if rendering fails before any
     * onLoaded has set it.
     */
    @JvmField
    var responseTime = 0L

    @JvmField
    var state = 0

    @JvmField
    var price = 0

    /**
     * Set only by onLoaded and read back by reportClosed, which sends an empty string while it is
     * still null.
     */
    @JvmField
    var requestId: String? = null

    /**
     * Taken once when the instance is constructed, not when loading finishes.
     */
    override val loadTime = SystemClock.elapsedRealtime()

    /**
     * A linked set, so each listener is held once and notified in insertion order. Both load
     * outcomes clear it after notifying, so a listener hears at most one load result.
     */
    @JvmField
    val loadCallbacks = mutableSetOf<AdShowListener>()

    /**
     * Filled by show2 and addShowCallback and never cleared in this class, so the same listeners
     * receive the impression, click, close and render-failure events.
     */
    @JvmField
    val showCallbacks = mutableSetOf<AdShowCallback>()

    /**
     * Random per instance; it ties together every track-listener event and log line for this ad.
     */
    @JvmField
    val uuid: String = UUID.randomUUID().toString()

    /**
     * The lazy hands out one tracker instance, so show2 registers and reportClosed and destroy
     * unregister the same object.
     */
    @JvmField
    val trackerLazy = lazy { ActivityTracker(getListenerFactory()) }

    /**
     * Feeds the tracker and keeps a reference back to this ad, so the activity-created callback
     * can read its slot.
     */
    @JvmField
    val listenerFactoryLazy = lazy { ShowActivityListener(this) }

    /**
     * adInfo.platformInfo must be present, or the !! throws NullPointerException during
     * construction. onLoaded later replaces this with the serving network's id when it reports a
     * non-null one.
     */
    @JvmField
    var platformId: Int = adInfo.platformInfo!!.platformId

    /**
     * A null platformAdId becomes an empty string. onLoaded replaces it only with a non-empty
     * value.
     */
    @JvmField
    var platformAdId: String = adInfo.platformAdId ?: ""

    @CallSuper
    override fun pause() {
        state = 1
        AdLogger.writerFor(StringDecoder.decode("", "")).info(
            StringDecoder.decode("", "") + this +
                    StringDecoder.decode("", "") + this.uuid
        )
        // The later latency figures count from this stamp, so pause has to run before the load
        // outcome arrives.
        this.startTime = SystemClock.elapsedRealtime()
        // Extended platforms report adInfo's ids in the second id pair, with 0 and an empty string
        // in the first; other platforms swap the pairs. The same split recurs in every
        // track-listener call below.
        if (this.isPlatformExtended()) {
            val trackListener = AppContext.config.trackListener
            if (trackListener != null) {
                trackListener.onAdLoad(
                    this.uuid, this.adInfo.slotId, this.adInfo.modelId ?: 0, 0, "",
                    this.adInfo.platformInfo!!.platformId, this.adInfo.platformAdId ?: "", 0
                )
            }
        } else {
            val trackListener = AppContext.config.trackListener
            if (trackListener != null) {
                trackListener.onAdLoad(
                    this.uuid, this.adInfo.slotId, this.adInfo.modelId ?: 0,
                    this.adInfo.platformInfo!!.platformId, this.adInfo.platformAdId ?: "", 0, "", 0
                )
            }
        }
    }

    /**
     * Called by show2 only when the activity is still alive, after state has become 3.
     * Implementations then report the outcome through onLoaded, onRenderFailed or the aliases.
     */
    abstract fun doShow(
        activity: Activity, parentView: ViewGroup, flyweightShowCallback: ad.core.AdShowCallback?
    )

    @CallSuper
    override fun show2(
        activity: Activity, parentView: ViewGroup,
        flyweightShowCallback: ad.core.AdShowCallback?
    ) {
        // The callback is stored even when the activity is already finishing, so it still receives
        // the onAdFailed that follows.
        if (flyweightShowCallback != null) {
            this.showCallbacks.add(flyweightShowCallback)
        }
        // A finishing or destroyed activity skips doShow and fails the render with DefaultError,
        // leaving state 5 instead of 3.
        if (activity.isFinishing || activity.isDestroyed) {
            AdLogger.writerFor(StringDecoder.decode("", ""))
                .info(StringDecoder.decode("", "") + this.hashCode())
            this.onRenderFailed(DefaultError())
        } else {
            this.state = 3
            AdLogger.writerFor(StringDecoder.decode("", "")).info(
                (StringDecoder.decode("", "") + this +
                        StringDecoder.decode("", "")) +
                        this.uuid
            )
            this.doShow(activity, parentView, flyweightShowCallback)
        }
        // Registration runs after either branch, so for these model ids the tracker is registered
        // even when the render failed above. reportClosed and destroy unregister it.
        if (this.adInfo.modelId == 200
            || this.adInfo.modelId == 300
            || this.adInfo.modelId == 400
        ) {
            // Only an Application context can register activity lifecycle callbacks; any other
            // context skips tracking.
            if (AppContext.context is Application) {
                (AppContext.context as Application).registerActivityLifecycleCallbacks(this.getTracker())
            }
        }
    }

    /**
     * Exposes the raw state number, the same value getStateCode returns.
     */
    override val type: Int
        get() = this.state

    fun addLoadCallback(loadCallback: AdShowListener) {
        this.loadCallbacks.add(loadCallback)
    }

    fun addShowCallback(showCallback: AdShowCallback) {
        this.showCallbacks.add(showCallback)
    }

    // Returns the first field value of type T declared on the object's class or its superclasses.
    inline fun <reified T> findFieldValue(from: Any): T? {
        // Fields come subclass first, so a field declared on the concrete class wins over one of
        // the same type on a superclass.
        for (field in collectFields(from)) {
            // Accessibility is set outside the try, so an exception from it propagates to the
            // caller instead of being printed and skipped.
            field.isAccessible = true
            try {
                val value = field.get(from)
                // The reified check also matches subtypes of T. A null field value never matches,
                // so the search moves on.
                if (value is T) {
                    return value
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    fun getTracker(): ActivityTracker {
        return this.trackerLazy.value
    }

    private fun getListenerFactory(): ShowActivityListener {
        return this.listenerFactoryLazy.value
    }

    fun getAdInfo(): AdSlot2 {
        return this.adInfo
    }

    /**
     * Returns the same adInfo reference as getAdInfo, so changes made through it reach this ad.
     */
    fun getAdInfoCopy(): AdSlot2 {
        return this.adInfo
    }

    /**
     * Walks from the runtime class up through every superclass until superclass returns null. It
     * collects declared fields of any visibility, static ones included, and each class adds only
     * the fields it declares itself.
     */
    fun collectFields(from: Any): List<Field> {
        var targetClass: Class<*>? = from.javaClass
        val allFields = mutableListOf<Field>()
        while (targetClass != null) {
            val declaredFields = targetClass.declaredFields
            for (field in declaredFields) {
                allFields.add(field)
            }
            targetClass = targetClass.superclass
        }
        return allFields
    }

    fun getStateCode(): Int {
        return this.state
    }

    open fun getPrice(): Int {
        return this.price
    }

    fun getUuid(): String {
        return this.uuid
    }

    /**
     * Chooses which of the two argument layouts each track-listener call uses; it reads
     * platformInfo with !!.
     */
    fun isPlatformExtended(): Boolean {
        return PlatformCodes.isExtendedCode(this.adInfo.platformInfo!!.platformId)
    }

    /**
     * Sets state 5, notifies and clears the load listeners, then reports a result code built by
     * joining the request-failure status digits with the absolute error code.
     */
    @CallSuper
    open fun onLoadFailed(adError: AdError2) {
        AdLogger.writerFor(StringDecoder.decode("", ""))
            .error(
                ((StringDecoder.decode("", "") + this) +
                        "" + adError) +
                        StringDecoder.decode("", "") + this.uuid
            )
        this.state = 5
        for (loadCallback in this.loadCallbacks) {
            loadCallback.onAdFailed(adError)
        }
        this.loadCallbacks.clear()
        // Worked example: a status of 3 and errorCode -102 give "3" + "102" = "3102", parsed to
        // 3102. If the joined digits exceed the Int range, toInt throws NumberFormatException
        // after the listeners have already been notified.
        val reason = "" +
                StatusCodes.AD_REQUEST_FAILURE.status +
                abs(adError.errorCode)
        if (this.isPlatformExtended()) {
            val trackListener = AppContext.config.trackListener
            if (trackListener != null) {
                trackListener.onAdResult(
                    this.uuid, this.adInfo.slotId, this.adInfo.modelId ?: 0, 0, "",
                    this.adInfo.platformInfo!!.platformId, this.adInfo.platformAdId ?: "", 0,
                    reason.toInt(), SystemClock.elapsedRealtime() - this.startTime, null, ""
                )
            }
        } else {
            val trackListener = AppContext.config.trackListener
            if (trackListener != null) {
                trackListener.onAdResult(
                    this.uuid, this.adInfo.slotId, this.adInfo.modelId ?: 0,
                    this.adInfo.platformInfo!!.platformId, this.adInfo.platformAdId ?: "", 0, "", 0,
                    reason.toInt(), SystemClock.elapsedRealtime() - this.startTime, null, ""
                )
            }
        }
    }

    fun failLoad(errorCode: Int?, errorMessage: String?) {
        this.onLoadFailed(AdError2(errorCode ?: 0, errorMessage))
    }

    open fun onLoadSuccess(
        platformId: Int,
        adId: String,
        price: String,
        contentMap: Map<*, *>? = null,
        requestId: String? = null
    ) {
        this.price = price.toDouble().toInt()
        this.state = 2
        this.requestTime = SystemClock.elapsedRealtime()
        val logWriter = AdLogger.writerFor(StringDecoder.decode("", ""))
        val builder = StringBuilder()
        builder.append(StringDecoder.decode("", ""))
        StringAppender.append(builder, this.adInfo.slotId, "", "")
        val message = builder.append(this.price)
            .append(StringDecoder.decode("", "")).append(platformId)
            .append(StringDecoder.decode("", "")).append(adId)
            .append(StringDecoder.decode("", "")).append(this.requestTime - this.startTime)
            .append(StringDecoder.decode("", ""))
            .append(this)
            .append(StringDecoder.decode("", "")).append(this.uuid).toString()
        logWriter.info(message)
        val trackListener = AppContext.config.trackListener
        if (trackListener != null) {
            // Result code 1 marks success here, and the latency sent is requestTime minus
            // startTime.
            trackListener.onAdResult(
                this.uuid, this.adInfo.slotId, this.adInfo.modelId ?: 0, platformId, adId,
                this.adInfo.platformInfo!!.platformId, this.adInfo.platformAdId ?: "",
                price.toDouble().toInt(), 1, this.requestTime - this.startTime, contentMap, requestId ?: ""
            )
        }
        // On a successful load, load listeners are told onAdClosed, and the set is then cleared as
        // in onLoadFailed.
        for (loadCallback in this.loadCallbacks) {
            loadCallback.onAdClosed()
        }
        this.loadCallbacks.clear()
    }

    /**
     * Picks the ids handed to onLoadSuccess. Extended platforms pass 0 and an empty string; others
     * pass adInfo's platform id and ad id.
     */
    open fun onBidLoaded(
        price: String,
        contentMap: Map<*, *>? = null,
        requestId: String? = null
    ) {
        if (this.isPlatformExtended()) {
            val platformId = 0
            val platformAdId = ""
            this.onLoadSuccess(platformId, platformAdId, price, contentMap, requestId)
        } else {
            val platformId = this.adInfo.platformInfo!!.platformId
            val platformAdId = this.adInfo.platformAdId
            this.onLoadSuccess(platformId, platformAdId ?: "", price, contentMap, requestId)
        }
    }

    /**
     * Forwards straight to the track listener, with no state change or logging; the caller
     * supplies every id and code.
     */
    fun reportError(platformId: Int, platformAdId: String, price: Int, code0: Int, code1: Int, fullMessage: String) {
        val trackListener = AppContext.config.trackListener
        if (trackListener != null) {
            trackListener.onAdError(
                this.uuid,
                this.adInfo.slotId,
                this.adInfo.modelId ?: 0,
                platformId,
                platformAdId,
                price,
                code0,
                code1,
                fullMessage
            )
        }
    }

    /**
     * Logs, tells every show callback onAdShown, then reports a duration event with 0 ms. On the
     * extended path platformId is read with !!, so a null id throws after the callbacks have run.
     * A price that does not parse as a number throws on either path.
     */
    open fun reportShow(
        platformId: Int?,
        platformAdId: String?,
        price: String?,
        requestId: String? = null
    ) {
        val logWriter = AdLogger.writerFor(StringDecoder.decode("", ""))
        val builder = StringBuilder()
        builder.append(StringDecoder.decode("", ""))
        builder.append(this)
        builder.append(StringDecoder.decode("", ""))
        StringAppender.append(builder, this.state, "", "")
        val message = builder.append(this.uuid).toString()
        logWriter.info(message)
        for (showCallback in this.showCallbacks) {
            showCallback.onAdShown()
        }
        if (this.isPlatformExtended()) {
            val trackListener = AppContext.config.trackListener
            if (trackListener != null) {
                trackListener.onAdDuration(
                    this.uuid,
                    this.adInfo.slotId,
                    this.adInfo.modelId ?: 0,
                    platformId!!,
                    platformAdId ?: "",
                    this.adInfo.platformInfo!!.platformId,
                    this.adInfo.platformAdId ?: "",
                    price?.toDouble()?.toInt() ?: 0,
                    0L,
                    requestId ?: ""
                )
            }
        } else {
            val trackListener = AppContext.config.trackListener
            if (trackListener != null) {
                trackListener.onAdDuration(
                    this.uuid, this.adInfo.slotId, this.adInfo.modelId ?: 0,
                    this.adInfo.platformInfo!!.platformId, this.adInfo.platformAdId ?: "", 0, "",
                    price?.toDouble()?.toInt() ?: 0, 0L, requestId ?: ""
                )
            }
        }
    }

    /**
     * Uses adInfo's ids with a fixed decoded price, which reportShow then parses like any other
     * price.
     */
    fun reportShowWithRequest(requestId: String? = null) {
        this.reportShow(this.adInfo.platformInfo?.platformId,
            this.adInfo.platformAdId, StringDecoder.decode("", ""), requestId)
    }

    fun reportShowWithPrice(price: String, requestId: String? = null) {
        this.reportShow(this.adInfo.platformInfo?.platformId,
            this.adInfo.platformAdId, price, requestId)
    }

    /**
     * Unregisters the tracker first so it stops receiving activity callbacks. It then hands the
     * show callbacks the ids, price and requestId that onLoaded stored, plus the tracker's
     * foreground time.
     */
    fun reportClosed() {
        val closeTime = SystemClock.elapsedRealtime()
        if (AppContext.context is Application) {
            (AppContext.context as Application).unregisterActivityLifecycleCallbacks(this.getTracker())
        }
        val logWriter = AdLogger.writerFor(StringDecoder.decode("", ""))
        val builder = StringBuilder()
        builder.append(StringDecoder.decode("", ""))
        builder.append(this)
        builder.append(StringDecoder.decode("", ""))
        // Time from impression to close. Without a prior onLoaded, responseTime is still 0 and
        // this is the time since boot.
        builder.append(closeTime - this.responseTime)
        builder.append(StringDecoder.decode("", ""))
        StringAppender.append(builder, this.state, "", "")
        val message = builder.append(this.uuid).toString()
        logWriter.info(message)
        for (reportCallback in this.showCallbacks) {
            reportCallback.onAdReported(
                this.uuid,
                this.adInfo.slotId,
                this.platformId,
                this.platformAdId,
                this.price.toLong(),
                this.getTracker().totalForegroundMillis,
                this.requestId ?: ""
            )
        }
        if (this.isPlatformExtended()) {
            val trackListener = AppContext.config.trackListener
            if (trackListener != null) {
                trackListener.onAdPlayed(
                    this.uuid, this.adInfo.slotId, this.adInfo.modelId ?: 0, 0, "",
                    this.adInfo.platformInfo!!.platformId, this.adInfo.platformAdId ?: "",
                    0, 0L, this.requestId ?: ""
                )
            }
        } else {
            val trackListener = AppContext.config.trackListener
            if (trackListener != null) {
                trackListener.onAdPlayed(
                    this.uuid, this.adInfo.slotId, this.adInfo.modelId ?: 0,
                    this.adInfo.platformInfo!!.platformId, this.adInfo.platformAdId ?: "", 0, "",
                    0, 0L, this.requestId ?: ""
                )
            }
        }
    }

    /**
     * Records the impression: adopts the reported network id and any non-empty ad id, sets state 4
     * and responseTime, and tells the show callbacks onAdClosed. It then stores the truncated
     * price and requestId that reportClosed later reads.
     */
    fun onLoaded(platformId: Int?, platformAdId: String?, price: String?, requestId: String? = null) {
        if (platformId != null) {
            this.platformId = platformId
        }
        if (platformAdId != null && platformAdId.isNotEmpty()) {
            this.platformAdId = platformAdId
        }
        this.state = 4
        this.responseTime = SystemClock.elapsedRealtime()
        val logWriter = AdLogger.writerFor(StringDecoder.decode("", ""))
        val builder = StringBuilder()
        builder.append(StringDecoder.decode("", ""))
        builder.append(this)
        builder.append(StringDecoder.decode("", ""))
        StringAppender.append(builder, this.adInfo.slotId, "", "")
        logWriter.info(
            builder.append(this.responseTime - this.requestTime)
                .append(StringDecoder.decode("", "")).append(platformId)
                .append(StringDecoder.decode("", "")).append(platformAdId)
                .append(StringDecoder.decode("", "")).append(price)
                .append(StringDecoder.decode("", "")).append(this.uuid).toString()
        )
        for (showCallback in this.showCallbacks) {
            showCallback.onAdClosed()
        }
        // Only model ids 200, 300 and 400 register the tracker in show2, so only they report its
        // foreground time; all others report 0.
        val dur = when (this.adInfo.modelId) {
            200, 300, 400 -> {
                this.getTracker().totalForegroundMillis
            }
            else -> {
                0L
            }
        }
        // A null price stores 0. A non-numeric one throws NumberFormatException here, after the
        // callbacks have fired.
        val sanitisedPrice = price?.toDouble()?.toInt() ?: 0
        this.price = sanitisedPrice
        this.requestId = requestId
        if (this.isPlatformExtended()) {
            val trackListener = AppContext.config.trackListener
            if (trackListener != null) {
                // The parameter platformId is used here, so a null one throws on !! even though
                // the field kept its earlier value.
                trackListener.onAdClose(
                    this.uuid, this.adInfo.slotId, this.adInfo.modelId ?: 0,
                    platformId!!, platformAdId ?: "",
                    this.adInfo.platformInfo!!.platformId,
                    this.adInfo.platformAdId ?: "",
                    this.price, 1, this.responseTime - this.requestTime,
                    dur, this.getTracker().currentActivity, requestId ?: ""
                )
            }
        } else {
            val trackListener = AppContext.config.trackListener
            if (trackListener != null) {
                trackListener.onAdClose(
                    this.uuid, this.adInfo.slotId, this.adInfo.modelId ?: 0,
                    this.adInfo.platformInfo?.platformId ?: 0,
                    this.adInfo.platformAdId ?: "", 0, "", this.price, 1,
                    this.responseTime - this.requestTime, dur,
                    this.getTracker().currentActivity, requestId ?: ""
                )
            }
        }
    }

    fun onLoadedDefault(requestId: String? = null) {
        this.onLoaded(this.adInfo.platformInfo?.platformId,
            this.adInfo.platformAdId, StringDecoder.decode("", ""), requestId)
    }

    fun onLoadedWithPrice(price: String, requestId: String? = null) {
        this.onLoaded(this.adInfo.platformInfo?.platformId,
            this.adInfo.platformAdId, price, requestId)
    }

    /**
     * Sets state 5, tells the show callbacks onAdFailed and reports a close with the
     * render-failure status and 0 foreground time. The load callbacks are not touched.
     */
    fun onRenderFailed(adError: AdError2) {
        this.state = 5
        AdLogger.writerFor(StringDecoder.decode("", ""))
            .info((((((((StringDecoder.decode("", "") + this.hashCode())
                    + StringDecoder.decode("", "")) + (SystemClock.elapsedRealtime() -
                        this.requestTime)) + StringDecoder.decode("", "")) + adError) + StringDecoder.decode(
                "", ""
            )) + this.uuid))
        for (adShowCallback in this.showCallbacks) {
            adShowCallback.onAdFailed(adError)
        }
        if (this.isPlatformExtended()) {
            val trackListener = AppContext.config.trackListener
            if (trackListener != null) {
                trackListener.onAdClose(
                    this.uuid, this.adInfo.slotId, this.adInfo.modelId ?: 0, 0, "",
                    this.adInfo.platformInfo!!.platformId, this.adInfo.platformAdId ?: "", 0,
                    StatusCodes.AD_RENDER_FAILURE.status, this.responseTime - this.requestTime, 0L, null, ""
                )
            }
        } else {
            val trackListener = AppContext.config.trackListener
            if (trackListener != null) {
                trackListener.onAdClose(
                    this.uuid, this.adInfo.slotId, this.adInfo.modelId ?: 0,
                    this.adInfo.platformInfo!!.platformId, this.adInfo.platformAdId ?: "", 0, "",
                    0,
                    StatusCodes.AD_RENDER_FAILURE.status,
                    this.responseTime - this.requestTime, 0L, null, ""
                )
            }
        }
    }

    fun onRenderFailedWithCode(errorCode: Int?, errorMessage: String?) {
        this.onRenderFailed(AdError2(errorCode ?: 0, errorMessage))
    }

    // The forms the platform adapters call. Load: onBidLoaded; impression: onLoaded (reports onAdClosed);
    // click: reportShow (reports onAdShown); close: reportClosed (reports onAdReported); failure: onLoadFailed.
    fun notifyLoaded(price: String, contentMap: Map<*, *>? = null) = onBidLoaded(price, contentMap)
    /**
     * The price string passes to onLoadSuccess unchanged, so the same parsing and truncation rules
     * apply.
     */
    fun reportLoad(price: String) = onBidLoaded(price)
    fun reportLoaded(price: String) = onBidLoaded(price)
    fun notifyExposed() = onLoadedDefault()
    fun reportExposure(price: String) = onLoadedWithPrice(price)
    fun notifyClicked() = reportShowWithRequest()
    fun reportClick(price: String) = reportShowWithPrice(price)
    /**
     * With one String argument this overload is chosen over the four-parameter reportShow. It
     * therefore records an impression through onLoaded, not a click.
     */
    fun reportShow(price: String) = onLoadedWithPrice(price)
    /**
     * Every no-argument alias from here down, closeAd included, runs reportClosed, so calling two
     * of them sends the close events twice.
     */
    fun notifyClosed() = reportClosed()
    fun notifyClose() = reportClosed()
    fun notifyAdClosed() = reportClosed()
    fun onAdClosed() = reportClosed()
    fun reportClose() = reportClosed()
    fun handleAdClose() = reportClosed()
    fun closed() = reportClosed()
    fun dismissAd() = reportClosed()
    fun notifySelected() = reportClosed()
    /**
     * Overloads the six-argument reportError, but this form is a load failure routed through
     * failLoad and onLoadFailed rather than a direct onAdError report.
     */
    fun reportError(code: Int, message: String?) = failLoad(code, message)
    fun reportNoFill(adError: AdError2) = onLoadFailed(adError)
    fun notifyResult(adError: AdError2) = onLoadFailed(adError)
    fun closeAd() = reportClosed()
    fun failWith(adError: AdError2) = onLoadFailed(adError)
    /**
     * Open, so a subclass overriding onError changes only this entry point, not the other aliases
     * that reach onLoadFailed.
     */
    open fun onError(adError: AdError2) = onLoadFailed(adError)
    fun failLoadWith(adError: AdError2) = onLoadFailed(adError)
    fun failWithError(adError: AdError2) = onLoadFailed(adError)

    /**
     * No range check: any integer is stored and later exposed through type and getStateCode.
     */
    fun setState(i: Int) {
        this.state = i
    }

    @CallSuper
    override fun destroy() {
        // Neither callback set is cleared here; destroy only sets state 6, logs and unregisters
        // the tracker.
        this.state = 6
        AdLogger.writerFor(StringDecoder.decode("", "")).info(((StringDecoder.decode("", "") + this) + StringDecoder.decode("", "")) + this.uuid)
        if (AppContext.context is Application) {
            (AppContext.context as Application).unregisterActivityLifecycleCallbacks(this.getTracker())
        }
    }

    /**
     * Empty by default; open so subclasses can act on the start event.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onActivityStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onActivityResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onActivityDestroy() {
        // An ad still in state 3 when the activity is destroyed falls back to state 2 and stays
        // alive. BidAd instances, and ads in any other state, are destroyed instead.
        if (this.state == 3 && this !is BidAd) {
            this.state = 2
        } else {
            this.destroy()
        }
    }

    /**
     * Static forms for Java callers. They omit requestId, so the impression path stores null and
     * later reports an empty string.
     */
    companion object {
        /** An impression the adapter reports with the serving network's id, ad id and price. */
        @JvmStatic
        fun reportShow(ad: FlyweightAd, platformId: Int?, platformAdId: String?, price: String?) =
            ad.onLoaded(platformId, platformAdId, price)

        /** A click the adapter reports with the serving network's id, ad id and price. */
        @JvmStatic
        fun reportClick(ad: FlyweightAd, platformId: Int?, platformAdId: String?, price: String?) =
            ad.reportShow(platformId, platformAdId, price)
    }

    /**
     * Activity callback given to the tracker. Each created activity is reported to the track
     * listener with the slot id, the model id (0 when null) and the activity itself.
     */
    class ShowActivityListener(@JvmField val flyweight: FlyweightAd) :
        ActivityCallback() {
        override fun onCreated(activity: Activity) {
            val trackListener = AppContext.config.trackListener
            if (trackListener != null) {
                val slotId = this.flyweight.getAdInfo().slotId
                val modelId = this.flyweight.getAdInfo().modelId
                trackListener.onAdShow(slotId, modelId ?: 0, activity)
            }
        }
    }

}
