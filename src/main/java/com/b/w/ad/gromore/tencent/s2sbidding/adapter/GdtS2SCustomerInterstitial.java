/*
 * Turns a server-to-server bid into an interstitial custom loader for the mediation SDK. load
 * fetches a bid inside a task given to S2SThreadUtils.execute and reports its price.
 * receiveBidResult reports the win or loss, and only on a win builds and loads the
 * UnifiedInterstitialAD; showAd then displays it. Readiness is judged by the stored bid while the
 * real ad may still be loading, so showAd can run before onADReceive; it then parks the activity
 * in showActivity and the listener shows the ad on arrival. The fields are shared by worker tasks,
 * main-thread runnables and SDK callbacks.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter;

import app.text2.StringDecoder;

import AdLogger.Logger;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class GdtS2SCustomerInterstitial extends MediationCustomInterstitialLoader {

    public static final String TAG = "GdtS2SCustomerInterstitial";

    /**
     * Set by load only when its context is an Activity; loadAd builds the ad from this field, so a
     * successful load must come first.
     */
    public Activity activity;
    // Set when showAd is called before the ad has been received; the ad is shown on receipt.
    public Activity showActivity;
    /**
     * Slot id from the service config, passed as the placement id when the ad is built.
     */
    public String posId;
    /**
     * Volatile because it is assigned inside S2SThreadUtils tasks and read by showAd's main-thread
     * runnable.
     */
    public volatile UnifiedInterstitialAD ad;
    /**
     * Becomes true in onADReceive and false in onNoAD; showAd shows at once only when this is true
     * and ad is set.
     */
    public boolean adLoaded;
    /**
     * Id of the bid response, handed to the UnifiedInterstitialAD constructor as its last
     * argument.
     */
    public String responseId;
    /**
     * Non-null is what isReadyCondition treats as ready and what lets showAd defer; its price and
     * URLs feed the win and loss callbacks.
     */
    public Bid bid;

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        Logger.tag(StringDecoder.decode("", "")).i(StringDecoder.decode("", "") + this);
        S2SThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Other context types go to the else branch and fail with code 40000, because
                // activity is later needed to build the ad.
                if (context instanceof Activity) {
                    activity = (Activity) context;
                    posId = serviceConfig.getADNNetworkSlotId();
                    // Call S2S to get bidding information.
                    BidResponse response = GDTS2SRequest.INSTANCE.requestBid(
                            GDTS2SRequest.INSTANCE.buildBidRequest(context, posId));
                    // A null response, null extra, empty seat list or empty bid list in the first
                    // seat all fail the load and leave bid unset.
                    if (response == null || response.extra == null || response.seatBidList.isEmpty() ||
                            response.seatBidList.get(0).bidList.isEmpty()) {
                        callLoadFail(40000, StringDecoder.decode("", ""));
                        Logger.tag(StringDecoder.decode("", "")).e(StringDecoder.decode("", "") + GdtS2SCustomerInterstitial.this);
                        return;
                    }
                    responseId = response.id;
                    bid = response.seatBidList.get(0).bidList.get(0);
                    // Only support first bid.

                    float price = bid.price < 0.0F ? 0.0F : bid.price;
                    // A negative bid price is reported as zero: -1.5 becomes 0.0, while 3.2 passes
                    // unchanged.
                    callLoadSuccess(price);
                    Logger.tag(StringDecoder.decode("", "")).i(StringDecoder.decode("", "")
                            + price + StringDecoder.decode("", "")
                            + GdtS2SCustomerInterstitial.this);

                } else {
                    Logger.tag(StringDecoder.decode("", "")).e(StringDecoder.decode("", "") + GdtS2SCustomerInterstitial.this);
                    callLoadFail(40000, StringDecoder.decode("", ""));
                }
            }
        });

    }

    /**
     * Called only from the win branch of receiveBidResult; builds the ad from the stored activity,
     * posId and responseId, then starts loading, with results arriving through the listener below.
     */
    public final void loadAd(Activity activity) {
        UnifiedInterstitialADListener unifiedInterstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                Logger.tag(StringDecoder.decode("", "")).i(StringDecoder.decode("", "") + GdtS2SCustomerInterstitial.this);
                adLoaded = true;
                // Handles showAd having run before the ad arrived, in which case showActivity
                // holds the activity to show on.
                if (showActivity != null) {
                    Logger.tag(StringDecoder.decode("", "")).i(StringDecoder.decode("", "") + GdtS2SCustomerInterstitial.this);
                    // Sets the bid eCPM to the ad's own reported eCPM before showing, the same
                    // step showAd takes.
                    ad.setBidECPM(ad.getECPM());
                    ad.show(showActivity);
                }
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError adError) {
                adLoaded = false;
                // A load failure after a won bid still goes through callLoadFail, using the SDK's
                // code and message or 40000 when no error object is given.
                if (adError != null) {
                    callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                } else {
                    callLoadFail(40000, StringDecoder.decode("", ""));
                }
            }

            @Override
            public void onADOpened() {
                callInterstitialAdOpened();
            }

            // Exposure, not opening, is what gets reported to mediation as the show event.
            @Override
            public void onADExposure() {
                callInterstitialShow();
            }

            @Override
            public void onADClicked() {
                callInterstitialAdClick();
            }

            @Override
            public void onADLeftApplication() {
                callInterstitialAdLeftApplication();
            }

            @Override
            public void onADClosed() {
                callInterstitialClosed();
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }
        };
        ad = new UnifiedInterstitialAD(this.activity, posId, unifiedInterstitialADListener, null, responseId);
        ad.loadAD();
    }


    @Override
    public void showAd(Activity showActivity) {
        // The check and the show both run on the main thread through
        // S2SThreadUtils.runOnMainThread.
        S2SThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (ad != null && adLoaded) {
                    Logger.tag(StringDecoder.decode("", "")).i(StringDecoder.decode("", "") + GdtS2SCustomerInterstitial.this);
                    ad.setBidECPM(ad.getECPM());
                    ad.show(showActivity);
                } else {
                    // With neither a loaded ad nor a bid, nothing is recorded and the call has no
                    // effect.
                    if (bid != null) {
                        GdtS2SCustomerInterstitial.this.showActivity = showActivity;
                        Logger.tag(StringDecoder.decode("", "")).i(StringDecoder.decode("", "") + GdtS2SCustomerInterstitial.this);
                    }
                }
            }
        });
    }

    public boolean isClientBidding() {
        // True only when the base class reports bidding type 1; isServerBidding likewise checks
        // for 2.
        return getBiddingType() == 1;
    }

    public boolean isServerBidding() {
        return getBiddingType() == 2;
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
    public void onDestroy() {
        super.onDestroy();
        // Destroys and clears the ad inside a task, so a later showAd finds it null and does not
        // show.
        S2SThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (ad != null) {
                    ad.destroy();
                    ad = null;
                }
            }
        });
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        // Both branches send a callback built from the stored bid: notifyUrl with 1 on a win,
        // lossUrl with 2 and the extra arguments 2 and 1 on a loss.
        if (win) {
            Logger.tag(StringDecoder.decode("", "")).i(StringDecoder.decode("", "")
                    + bid.price + StringDecoder.decode("", "") + winnerPrice +
                    StringDecoder.decode("", "") + this);
            // Win bidding
            S2SThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    GDTS2SRequest.INSTANCE.reportBidCallback(new BidCallbackData(bid.notifyUrl,
                            1, bid.price, null, null, null));
                    // The ad is only created after the win is reported, so a lost bid never loads
                    // an ad.
                    loadAd(activity);
                }
            });

        } else {
            Logger.tag(StringDecoder.decode("", "")).i(StringDecoder.decode("", "")
                    + bid.price + StringDecoder.decode("", "") + winnerPrice +
                    StringDecoder.decode("", "") + this);
            // Lose bidding
            S2SThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    GDTS2SRequest.INSTANCE.reportBidCallback(new BidCallbackData(bid.lossUrl,
                            2, bid.price, 2,
                            1, null));
                }
            });
        }
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // Ready means a bid was stored, not that the ad itself has been received.
        Future<MediationConstant.AdIsReadyStatus> future = S2SThreadUtils.submit(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                if (bid != null) {
                    Logger.tag(StringDecoder.decode("", "")).i(StringDecoder.decode("", "") + GdtS2SCustomerInterstitial.this);
                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                }
                Logger.tag(StringDecoder.decode("", "")).i(StringDecoder.decode("", "") + GdtS2SCustomerInterstitial.this);
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        });
        try {
            // Wait for the ad loading result for up to 500ms.
            MediationConstant.AdIsReadyStatus adReady = future.get(500, TimeUnit.MILLISECONDS);
            // A null result from the task is treated as not ready.
            if (adReady != null) {
                Logger.tag(StringDecoder.decode("", "")).i(StringDecoder.decode("", "") + adReady
                        + StringDecoder.decode("", "") + this);
                return adReady;
            } else {
                Logger.tag(StringDecoder.decode("", "")).i(StringDecoder.decode("", "") + GdtS2SCustomerInterstitial.this);
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        } catch (Exception e) {
            // A timeout after the wait, an interruption or an exception thrown by the task all end
            // here and answer not ready.
            e.printStackTrace();
            Logger.tag(StringDecoder.decode("", "")).i(StringDecoder.decode("", "") + this);
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }
}
