/*
 * Adapts a Tencent splash ad into a mediation custom splash loader that uses server-to-server
 * bidding. load requests a bid on a background thread, keeps the first bid and the request id, and
 * reports the clamped price through callLoadSuccess. receiveBidResult reports a win to the bid's
 * notify URL or a loss to its loss URL, and only after a win does it fetch the SplashAD using that
 * request id. showAd runs on the main thread and shows the ad at once if it is loaded and valid;
 * otherwise it saves the container so onADLoaded can show the ad later. bid, requestId, container,
 * isLoadTimeValid and splashAd are written and read from both worker and main threads.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter;

import app.text2.StringDecoder;

import AdLogger.Logger;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * 将腾讯 广告sdk的开屏广告封装成一个mediation adapter
 */
public class GdtS2SCustomerSplash extends MediationCustomSplashLoader {
    // TAG
    public static final String LOG_TAG = StringDecoder.decode("",
            "");
    /**
     * Volatile because fetchSplashAd assigns it on a worker thread while showAd reads it on the
     * main thread; onDestroy clears it.
     */
    public volatile SplashAD splashAd;
    /**
     * True only after onADLoaded finds more than one second left before expiry, and false after a
     * no-ad or near-expiry load; showAd needs it true to show the ad at once.
     */
    public boolean isLoadTimeValid;
    public String requestId;
    /**
     * Holds the first bid of the first seat once load succeeds and is null before that;
     * isReadyCondition reports ready only when it is set.
     */
    public Bid bid;
    /**
     * Set by showAd when the ad has not finished loading, so that onADLoaded can show into it.
     */
    public ViewGroup container;
    public Context context;
    public String adnSlotId;

    /**
     * Builds the SplashAD with a 3000 fetch timeout and the bid's requestId, then fetches without
     * showing; the listener forwards Tencent callbacks to the mediation callbacks.
     */
    public final void fetchSplashAd(Context context) {
        SplashADListener splashADListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                callSplashAdDismiss();
            }

            @Override
            public void onNoAD(AdError adError) {
                // Any no-ad result marks the load invalid, so a later showAd only stores the
                // container instead of showing.
                isLoadTimeValid = false;
                if (adError != null) {
                    callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                } else {
                    // A null error still fails the load, using code 40000.
                    callLoadFail(40000, StringDecoder.decode("", ""));
                }
            }

            @Override
            public void onADPresent() {

            }

            @Override
            public void onADClicked() {
                callSplashAdClicked();
            }

            @Override
            public void onADTick(long l) {

            }

            @Override
            public void onADExposure() {
                callSplashAdShow();
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                long currentTimeStamp = SystemClock.elapsedRealtime();
                // Both values are compared on the elapsedRealtime clock; for example, expiry 10500
                // with now 10000 gives a delta of 500, which is not above 1000, so the load fails.
                long delta = expireTimestamp - currentTimeStamp;
                Logger.withTag(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + expireTimestamp + StringDecoder.decode("", "") + delta + StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
                if (delta > 1000L * 1) {
                    isLoadTimeValid = true;
                    // showAd 已先传入容器时，加载完成后直接展示
                    if (container != null) {
                        Logger.withTag(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + expireTimestamp + StringDecoder.decode("", "") + delta + StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
                        container.removeAllViews();
                        // The cast drops the fraction, so a price of 12.7 is passed as 12.
                        splashAd.setBidECPM((int) bid.price);
                        splashAd.showAd(container);
                    }
                } else {
                    isLoadTimeValid = false;
                    callLoadFail(40000, StringDecoder.decode("", ""));
                }
            }
        };
        // 传入 requestId
        splashAd = new SplashAD(context, adnSlotId, splashADListener, 3000, requestId);
        splashAd.fetchAdOnly();
    }

    public boolean isClientBidding() {
        // The load flow shown here does not branch on this check.
        return getBiddingType() == 1;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // The readiness check runs on the S2S executor, and the caller waits for it below.
        Future<MediationConstant.AdIsReadyStatus> submit = S2SThreadUtils.submit(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                if (bid != null) {
                    Logger.withTag(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                }
                Logger.withTag(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        });
        try {
            // Waits at most 500 ms; a timeout or failure raises an exception, which the catch
            // turns into not ready.
            MediationConstant.AdIsReadyStatus exceptStatus = submit.get(500, TimeUnit.MILLISECONDS);
            if (exceptStatus != null) {
                Logger.withTag(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + exceptStatus + StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
                return exceptStatus;
            }
            Logger.withTag(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.withTag(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    public boolean isServerBidding() {
        return getBiddingType() == 2;
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        Logger.withTag(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
        this.context = context;
        adnSlotId = serviceConfig.getADNNetworkSlotId();
        S2SThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                BidRequest bidRequest = GDTS2SRequest.INSTANCE.buildBidRequest(context, adnSlotId);
                BidResponse bidResponse = GDTS2SRequest.INSTANCE.requestBid(bidRequest);
                // A missing response, a null id, no seats or an empty first seat all fail with
                // 40000, and no bid is stored.
                if (bidResponse == null || bidResponse.id == null || bidResponse.seatBids.isEmpty() || bidResponse.seatBids.get(0).bids.isEmpty()) {
                    callLoadFail(40000, StringDecoder.decode("", ""));
                    Logger.withTag(StringDecoder.decode("", "")).error(StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
                } else {
                    requestId = bidResponse.requestId;
                    bid = bidResponse.seatBids.get(0).bids.get(0);
                    float price = bid.price;
                    // Only the reported value is clamped (for example, -3.5 is reported as 0);
                    // bid.price keeps the raw value, which is later used for ECPM and bid reports.
                    if (price < 0) {
                        price = 0;
                    }
                    callLoadSuccess(price);
                    Logger.withTag(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + price + StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 将开屏广告对象赋空
        splashAd = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void receiveBidResult(boolean isWin, double secondPrice, int reason, @Nullable Map<String, Object> extra) {
        // Assumes load has already stored a bid, since both branches read bid.price.
        if (isWin) {
            Logger.withTag(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + bid.price + StringDecoder.decode("", "") + secondPrice + StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
            S2SThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    // 上报竞胜结果后拉取广告
                    GDTS2SRequest.INSTANCE.reportBidCallback(new BidCallbackData(bid.notifyUrl, 1, bid.price, null, null, null));
                    // This runs in the same runnable after the win report, so the fetch always
                    // follows the report.
                    fetchSplashAd(context);
                }
            });
        } else {
            Logger.withTag(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + bid.price + StringDecoder.decode("", "") + secondPrice + StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
            S2SThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    // 上报竞败结果
                    GDTS2SRequest.INSTANCE.reportBidCallback(new BidCallbackData(bid.lossUrl, 2, bid.price, 2, 1, null));
                }
            });
        }
    }

    @Override
    public void showAd(ViewGroup adContainer) {
        Logger.withTag(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
        // View work goes to the main thread whatever thread calls showAd.
        S2SThreadUtils.executeOnMain(new Runnable() {
            @Override
            public void run() {
                // All three conditions must hold; if bid is still null and the ad is not ready,
                // the container is neither shown nor saved.
                if (splashAd != null && isLoadTimeValid && adContainer != null) {
                    Logger.withTag(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
                    adContainer.removeAllViews();
                    splashAd.setBidECPM((int) bid.price);
                    splashAd.showAd(adContainer);
                } else if (bid != null) {
                    // 广告尚未拉取完成，先保存容器，加载完成后展示
                    Logger.withTag(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
                    // onADLoaded shows into this saved container once the fetch completes with
                    // enough time before expiry.
                    container = adContainer;
                }
            }
        });
    }
}
