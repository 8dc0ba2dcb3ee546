package ad.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.conduct.AppContext
import app.conduct.PlatformManager
import logging.AdLogger
import app.text2.StringDecoder

abstract class BaseAdLoader {
    var initialized: Boolean = false
    var prepared: Boolean = false

    fun startAd(context: Context) {
        val logger = AdLogger.Logger
        logger.forTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", "") + this.javaClass.simpleName + StringDecoder.decode("", ""))
        if (!isInitialized()) {
            if (requiresMainThread()) {
                Handler(Looper.getMainLooper()).post { initAdAsync(this@BaseAdLoader, context) }
            }
            else {
                val startTime = SystemClock.elapsedRealtime()
                onInit(context)
                logger.forTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", "") + this.adType.toString() + StringDecoder.decode("", "") + (SystemClock.elapsedRealtime() - startTime) + StringDecoder.decode("", ""))
            }
            initialized = true
        }
        if (!isPrepared() && AppContext.instance
                .config.isLoadEnabled) {
            if (requiresMainThread()) {
                Handler(Looper.getMainLooper()).post { loadAdAsync(this@BaseAdLoader, context) }
            }
            else {
                val remTemp = SystemClock.elapsedRealtime()
                onLoad(context)
                val onUIThread = (Thread.currentThread() == Looper.getMainLooper().thread)
                logger.forTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", "") + this.adType.toString() + StringDecoder.decode("", "") + Thread.currentThread() + StringDecoder.decode("", "") + (SystemClock.elapsedRealtime() - remTemp) + StringDecoder.decode("", ""))
            }
            prepared = true
        }
    }

    private fun initAdAsync(baseAdLoader: BaseAdLoader, context: Context) {
        val durInit1 = SystemClock.elapsedRealtime()
        baseAdLoader.onInit(context)
        AdLogger.Logger
            .forTag(StringDecoder.decode("", ""))
            .log(StringDecoder.decode("", "") + baseAdLoader.adType.toString() + StringDecoder.decode("", "") + (SystemClock.elapsedRealtime() - durInit1) + StringDecoder.decode("", ""))
    }

    private fun loadAdAsync(baseAdLoader: BaseAdLoader, context: Context) {
        val startTime = SystemClock.elapsedRealtime()
        baseAdLoader.onLoad(context)
        AdLogger.Logger
            .forTag(StringDecoder.decode("", ""))
            .log(StringDecoder.decode("", "") + baseAdLoader.adType.toString() + StringDecoder.decode("", "") + (SystemClock.elapsedRealtime() - startTime) + StringDecoder.decode("", ""))
    }

    open fun requiresMainThread(): Boolean {
        return false
    }

    fun isPrepared(): Boolean {
        return prepared
    }

    fun isInitialized(): Boolean {
        return initialized
    }

    open fun onReset() {
    }

    open fun onInit(context: Context) {
    }

    abstract fun onLoad(context: Context)

    abstract val adType: Int

    // Picks the factory matching the slot's format code.
    open fun selectAd(adInfo: AdSlot2): AdShowable? {
        return when (adInfo.format) {
            100 -> createAd100(adInfo)
            200 -> createAd200(adInfo)
            300 -> createAd300(adInfo)
            400 -> createAd400(adInfo)
            500 -> createAd500(adInfo)
            600 -> createAd600(adInfo)
            else -> null
        }
    }

    fun platformStrategy(): String? {
        return PlatformManager.instance.getPlatformStrategy(adType)
    }

    abstract fun createAd100(adInfo: AdSlot2): AdShowable

    abstract fun createAd200(adInfo: AdSlot2): AdShowable

    abstract fun createAd300(adInfo: AdSlot2): AdShowable

    abstract fun createAd400(adInfo: AdSlot2): AdShowable

    abstract fun createAd500(adInfo: AdSlot2): AdShowable

    abstract fun createAd600(adInfo: AdSlot2): AdShowable

    abstract fun createAdExtraA(adInfo: AdSlot2): AdShowable

    abstract fun createAdExtraB(adInfo: AdSlot2): AdShowable
}
