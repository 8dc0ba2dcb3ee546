/*
 * Server-to-server bidding adapter that plugs a rewarded-video network into the mediation SDK's
 * custom-loader flow. load() fetches a bid on a background thread and reports success with the bid
 * price, but no creative is loaded at that point. The mediation layer then calls receiveBidResult:
 * a win reports the notify URL and only then builds and loads a RewardVideoAD, while a loss
 * reports the loss URL. showAd either shows at once or parks the Activity so that onADLoad shows
 * it. The bid, token, loaded flag, Activity and ad object are shared between background, main and
 * worker threads.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter;

import app.text2.StringDecoder;

import AdLogger.Logger;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class GdtS2SCustomerReward extends MediationCustomRewardVideoLoader {

    public static final String logTag = StringDecoder.decode("", "") + "GdtS2SCustomerReward";

    public Context context;
    public String adnSlotId;
    public IMediationAdSlot mediationAdSlot;
    public String extraInfo;

    // 广告加载完成前调用展示时保存的页面，加载完成后在此页面展示
    public Activity activity;

    /**
     * First bid of the first seat from the bid response. A non-null value means load() got a bid,
     * and its price, notifyUrl and lossUrl are read again in receiveBidResult.
     */
    public Bid bid;
    // 服务端竞价时判断是够调用了加载回调
    public boolean adLoaded;

    /**
     * Volatile because loadAd assigns it on a background thread (after a win) while showAd reads
     * it on the main thread.
     */
    public volatile RewardVideoAD rewardVideoAD;

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig localExtra) {
        Logger.tag(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + this);
        this.context = context;

        // 获取csj传递过来的参数
        this.adnSlotId = localExtra.getADNNetworkSlotId();
        mediationAdSlot = adSlot.getMediationAdSlot();

        // 服务端竞价时，需要在子线程中执行一次联网校验
        S2SThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                GDTS2SRequest gdtS2SRequest = GDTS2SRequest.INSTANCE;
                // Builds the request from the context and the network slot id and blocks on the
                // network, which is why it runs inside runOnBackground.
                BidResponse bidResponse = gdtS2SRequest.requestBid(gdtS2SRequest.buildBidRequest(context, getAdnSlotId(GdtS2SCustomerReward.this)));
                // Any of a null response, a null id, no seats or no bids in the first seat ends
                // the load with callLoadFail(40000, ...), and no bid is stored.
                if (bidResponse == null || bidResponse.id == null || bidResponse.seatBids.isEmpty() || bidResponse.seatBids.get(0).bids.isEmpty()) {
                    Logger.tag(StringDecoder.decode("", "")).error(StringDecoder.decode("", "") + GdtS2SCustomerReward.this);
                    callLoadFail(40000, StringDecoder.decode("", ""));
                    return;
                }

                // The response token is kept as extraInfo and later passed to the RewardVideoAD
                // constructor in loadAd.
                extraInfo = bidResponse.token;
                bid = bidResponse.seatBids.get(0).bids.get(0);
                float price = bid.price;
                // Negative prices are clamped before being reported, e.g. a bid price of -1.5 is
                // reported as 0.
                if (price < 0) {
                    price = 0;
                }
                // 在服务端竞价中，只是标记广告请求成功，但没有加载
                callLoadSuccess(price);
                Logger.tag(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + price + StringDecoder.decode("", "") + GdtS2SCustomerReward.this);
            }
        });
    }


    /**
     * 用户主动调用激励视频广告
     */
    @Override
    public void showAd(final Activity activity) {
        Logger.tag(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + this);
        // Posted to the main thread, so the show call and the Activity hand-off happen there
        // regardless of the caller's thread.
        S2SThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                // Both checks are needed: the ad object exists as soon as loadAd runs, but
                // adLoaded only turns true in onADLoad.
                if (rewardVideoAD != null && adLoaded) {
                    Logger.tag(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + GdtS2SCustomerReward.this);
                    // The ECPM the ad reports is set back as its bid ECPM right before showing;
                    // onADLoad does the same on the deferred path.
                    int bidECPM = rewardVideoAD.getECPM();
                    rewardVideoAD.setBidECPM(bidECPM);
                    rewardVideoAD.showAD(activity);
                } else if (bid != null) {
                    Logger.tag(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + GdtS2SCustomerReward.this);
                    GdtS2SCustomerReward.this.activity = activity;
                }

            }
        });
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // Readiness is judged only by bid != null, so the ad reports ready as soon as a bid
        // arrived, before the creative loads; showAd then defers the show.
        Future<MediationConstant.AdIsReadyStatus> future = S2SThreadUtils.submit(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                if (bid != null) {
                    Logger.tag(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + GdtS2SCustomerReward.this);
                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                }
                Logger.tag(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + GdtS2SCustomerReward.this);
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        });
        try {
            // Waits at most 500 ms. A timeout, an interruption or an exception from the task all
            // land in the catch block and report not ready.
            MediationConstant.AdIsReadyStatus adIsReadyStatus = future.get(500, TimeUnit.MILLISECONDS);
            if (adIsReadyStatus != null) {
                Logger.tag(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + adIsReadyStatus + StringDecoder.decode("", "") + this);
                return adIsReadyStatus;
            }
            Logger.tag(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + this);
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.tag(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + this);
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }


    /**
     * 接收竞价成功或失败的通知
     */
    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> reason) {
        // On a win, the notify URL is reported with status 1 and this adapter's own bid price.
        // loadAd runs on the same background thread, so loading starts only after the report call
        // returns.
        if (win) {
            Logger.tag(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + bid.price + StringDecoder.decode("", "") + winnerPrice + StringDecoder.decode("", "") + this);
            S2SThreadUtils.runOnBackground(new Runnable() {
                @Override
                public void run() {
                    GDTS2SRequest.INSTANCE.reportBidCallback(new BidCallbackData(getBid(GdtS2SCustomerReward.this).notifyUrl,
                            1,
                            bid.price,
                            null,
                            null,
                            null));
                    loadAd(context);
                }
            });
        } else {
            // On a loss, only the loss URL is reported, with status 2 and the fixed extra values
            // shown; no creative is ever loaded for this bid.
            Logger.tag(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + bid.price + StringDecoder.decode("", "") + winnerPrice + StringDecoder.decode("", "") + this);
            S2SThreadUtils.runOnBackground(new Runnable() {
                @Override
                public void run() {
                    GDTS2SRequest.INSTANCE.reportBidCallback(new BidCallbackData(getBid(GdtS2SCustomerReward.this).lossUrl,
                            2,
                            bid.price,
                            2,
                            1,
                            null));
                }
            });
        }
    }

    /**
     * True only when the base class's getBiddingType() returns 1; isServerBidding checks for 2 in
     * the same way.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    public boolean isServerBidding() {
        return getBiddingType() == 2;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the reference makes a later showAd skip the loaded branch.
        rewardVideoAD = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each call creates a fresh RewardVideoAD and replaces the previous reference; the listener
     * forwards the network's events to the mediation callbacks.
     */
    public final void loadAd(Context context) {
        RewardVideoADListener listener = new RewardVideoADListener() {

            @Override
            public void onVideoCached() {
                callAdVideoCache();
            }

            @Override
            public void onADLoad() {
                Logger.tag(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + GdtS2SCustomerReward.this);
                // Set before the pending-show check so that a showAd arriving from now on takes
                // the immediate path.
                adLoaded = true;
                // Non-null only if showAd ran before the load finished; the ad is then shown on
                // that stored Activity.
                if (activity != null) {
                    Logger.tag(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + GdtS2SCustomerReward.this);
                    int bidECPM = rewardVideoAD.getECPM();
                    rewardVideoAD.setBidECPM(bidECPM);
                    rewardVideoAD.showAD(activity);
                }
            }

            @Override
            public void onADShow() {
                callRewardVideoAdShow();
            }

            @Override
            public void onError(AdError adError) {
                // A failure after a win is also reported through callLoadFail, with the network's
                // code and message when an error object is given, or 40000 otherwise.
                adLoaded = false;
                if (adError != null) {
                    callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                } else {
                    callLoadFail(40000, StringDecoder.decode("", ""));
                }
            }

            @Override
            public void onVideoComplete() {
                callRewardVideoComplete();
            }

            @Override
            public void onADClick() {
                callRewardVideoAdClick();
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onADClose() {
                callRewardVideoAdClosed();
            }

            @Override
            public void onReward(final Map<String, Object> customData) {
                // The reward item has no name, an amount of 0 and is always verified; only the
                // network's custom data is passed through.
                callRewardVideoRewardVerify(new MediationRewardItem() {
                    @Override
                    public String getRewardName() {
                        return null;
                    }

                    @Override
                    public float getAmount() {
                        return 0;
                    }

                    @Override
                    public boolean rewardVerify() {
                        return true;
                    }

                    @Override
                    public Map<String, Object> getCustomData() {
                        return customData;
                    }
                });
            }
        };
        // A missing mediation slot counts as not muted. The constructor receives the inverse, so a
        // muted slot passes false.
        boolean isMuted = mediationAdSlot != null ? mediationAdSlot.isMuted() : false;
        rewardVideoAD = new RewardVideoAD(context, adnSlotId, listener, !isMuted, extraInfo);
        rewardVideoAD.loadAD();
    }

    /**
     * Static accessors read or write the instance fields directly, without synchronization;
     * loadRewardAd simply forwards to loadAd.
     */
    public static Bid getBid(GdtS2SCustomerReward instance) {
        return instance.bid;
    }

    public static Context getContext(GdtS2SCustomerReward instance) {
        return instance.context;
    }

    public static RewardVideoAD getRewardVideoAD(GdtS2SCustomerReward instance) {
        return instance.rewardVideoAD;
    }

    public static String getAdnSlotId(GdtS2SCustomerReward instance) {
        return instance.adnSlotId;
    }

    public static Activity getActivity(GdtS2SCustomerReward instance) {
        return instance.activity;
    }

    public static void setExtraInfo(GdtS2SCustomerReward instance, String extraInfo) {
        instance.extraInfo = extraInfo;
    }

    public static void setBid(GdtS2SCustomerReward instance, Bid bid) {
        instance.bid = bid;
    }

    public static void setAdLoaded(GdtS2SCustomerReward instance, boolean isLoaded) {
        instance.adLoaded = isLoaded;
    }

    public static void setActivity(GdtS2SCustomerReward instance, Activity activity) {
        instance.activity = activity;
    }

    public static void loadRewardAd(GdtS2SCustomerReward instance, Context context) {
        instance.loadAd(context);
    }
}
