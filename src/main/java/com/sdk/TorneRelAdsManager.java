/*
 * Connects the Cocos2d-x JS game layer to the TorneRel ad SDK for splash, rewarded video,
 * interstitial, banner and native feed ads. JS-facing static methods move work to the UI thread,
 * configure a cached ad object and either show it when ready or load it. SDK listener callbacks
 * then report results back as JS strings that callNativeFunc runs on the GL thread. Static fields
 * such as rewardSceneId, insertSceneId, VideoActID, currentType and videoEnd carry request state
 * from a show call into later callbacks. A newer request therefore overwrites what an older
 * pending callback will read.
 */
package com.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bbd.fp.AppActivity;
import com.bbd.fp.R;
import com.bbd.fp.SplashAdActivity;
import com.tornerel.ads.core.api.TorneRelAds;
import com.tornerel.ads.core.api.ad.BannerAdView;
import com.tornerel.ads.core.api.ad.InterstitialAd;
import com.tornerel.ads.core.api.ad.RewardedVideoAd;
import com.tornerel.ads.core.api.ad.config.AdSize;
import com.tornerel.ads.core.api.ad.feedlist.Feed;
import com.tornerel.ads.core.api.ad.feedlist.FeedList;
import com.tornerel.ads.core.api.ad.nativead.layout.InteractiveArea;
import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.newapi.AdListener;
import com.tornerel.ads.core.api.listener.newapi.RewardedVideoAdListener;
import com.tornerel.ads.core.api.model.BannerAdSize;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.model.Network;
import com.tornerel.ads.core.api.segment.Segment;
import com.tornerel.ads.mediation.networkconfig.MobrainExpressFeedListConfig;
import com.tornerel.ads.mediation.networkconfig.MobrainGlobalConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static bridge between the Cocos2d-x JS layer and the TorneRel ad SDK. All state is static and
 * shared, so setActivity must run before any show, preload or callback path, since they all
 * dereference _activity and, for banner and feed, _frameLayout.
 */
public class TorneRelAdsManager {

    private static String TAG = "TorneRelAdsManager";
    private static AppActivity _activity;
    private static FrameLayout _frameLayout;

    /**
     * Cleared before each video show or load, set by onVideoCompleted or onRewarded, and read in
     * onAdClosed to choose res "1" (earned) or "0".
     */
    private static Boolean videoEnd = false;
    private static Boolean bFirstAd = false;
    private static Boolean bFirstInterAd = false;
    /**
     * Set by playVideo before the UI-thread hop and passed to show, both in playVideoOnUI and in
     * the listener's onAdLoaded.
     */
    private static String rewardSceneId = "";
    /**
     * Set by showInterstitialAd and used by every interstitial show, including a deferred show in
     * onAdLoaded.
     */
    private static String insertSceneId = "";
    //存储插屏请求的数量
    private static List listInterAd = new ArrayList<>();

    /**
     * Sets consent, logging and the channel segment on the default SDK object before calling init
     * with the app key, then builds the mediation configuration objects.
     */
    public static void init(Context context, String channelId, String appKey) {
        TorneRelAds.getDefault().setGdprConsent(true);
        TorneRelAds.getDefault().setLogEnable(true);
        TorneRelAds.getDefault().setSegment(Segment.Builder().setChannel(channelId).build());
        TorneRelAds.getDefault().init(context, appKey);

        MobrainGlobalConfig
                .Builder()
                .isPanglePaid(false)    // 穿山甲是否是付费用户
                .setPangleTitleBarTheme(0)  // 穿山甲落地页主题
                .allowPangleShowNotify(true)    // 是否允许穿山甲通知运行
                .allowPangleShowPageWhenScreenLock(true)    // 锁屏状态下是否显示广告
                .build();
        MobrainExpressFeedListConfig
                .Builder()
                .build();
    }

    /**
     * Banner and feed containers are inflated into _frameLayout on their first show and kept
     * afterwards, so a later call with a new layout does not move containers that already exist.
     */
    public static void setActivity(AppActivity activity, FrameLayout frameLayout) {
        _activity = activity;
        _frameLayout = frameLayout;
    }

    /**
     * 在GL线程中执行JS脚本
     * @param content 要执行的脚本
     */
    public static void callNativeFunc(final String script) {
        // Cocos JS must be evaluated on the GL thread, so every listener report goes through here.
        // Scripts wrap JSONObject output, which uses double quotes, in single quotes, e.g.
        // lookAdShow('{"ecpm":12,"act_id":3}').
        _activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.i("callNativeFunc", script);
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    public static void showSplashAd(final String adIndex, final String sceneId) {
        // The splash ad runs in its own activity, so this only starts that activity from the UI
        // thread.
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showSplashAdOnUI(adIndex, sceneId);
            }
        });
    }
    public static void showSplashAdOnUI(final String adIndex, final String sceneId) {
        // adIndex and sceneId travel to SplashAdActivity as string extras under these keys.
        Intent intent = new Intent(_activity, SplashAdActivity.class);
        intent.putExtra("adIndex", adIndex);
        intent.putExtra("sceneId", sceneId);
        _activity.startActivity(intent);
    }

    /**
     * isVideoAd is a boxed Boolean, so passing null throws a NullPointerException on unboxing
     * here. act_id and sceneId are stored before the hop so the listener can read them later.
     */
    public static void playVideo(final String adIdx, Boolean isVideoAd, String sceneId, int act_id) {
        if (!isVideoAd) {
            return;
        }
        VideoActID = act_id;
        rewardSceneId = sceneId;
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                playVideoOnUI(adIdx);
            }
        });
    }


    /**
     * VideoAdEcpm holds the last computed video eCPM. VideoActID is sent as act_id in both the
     * video and the interstitial lookAdShow reports.
     */
    private static int VideoAdEcpm = 0, VideoActID = 0;
    /**
     * One RewardedVideoAd per ad unit id, shared by preLookAd and playVideoOnUI. The listener
     * finds the ad again by i.getAdUnit().getId(), so keys must equal unit ids.
     */
    private static Map<String, RewardedVideoAd> _videoList = new HashMap<>();
    private static Map<String, Boolean> _bvideoFirstAd = new HashMap<>();
    private static RewardedVideoAd _rewardVideoAd = null;

    /**
     * Reuses the cached ad for this unit and always reattaches _rewardVideoAdListener, replacing
     * preLookAd's preload-only listener. A ready ad shows at once. Otherwise loadAd runs and the
     * listener's onAdLoaded performs the show.
     */
    private static void playVideoOnUI(String adIdx) {

        RewardedVideoAd _videoAd = _videoList.get(adIdx);
        //预加载广告，play时可能出现videoAd为空的情况
        if (_videoAd == null) {
            _videoAd = new RewardedVideoAd(_activity);
            _videoAd.setAdUnitId(adIdx);
            _videoAd.setADListener(_rewardVideoAdListener);
            _videoList.put(adIdx, _videoAd);
        } else {
            _videoAd.setAdUnitId(adIdx);
            _videoAd.setADListener(_rewardVideoAdListener);
        }

        if (_videoAd.isReady()) {
            // Clears any completion flag from an earlier video so it cannot mark this one as
            // earned.
            videoEnd = false;
            _videoAd.show(_activity, rewardSceneId);
        } else {
            _videoAd.loadAd();
        }

    }
    /**
     * Shared by all rewarded units. Its onAdLoaded shows immediately, so any load made while it is
     * attached counts as a show request.
     */
    private static RewardedVideoAdListener _rewardVideoAdListener = new RewardedVideoAdListener() {
        /**
         * 广告加载失败
         *
         * @param adError 广告的错误信息
         */
        @Override
        public void onAdFailedToLoad(AdError adError) {
            Log.e("视频广告加载失败", "onAdFailedToLoad:"+ adError.getMessage());
            // A failed load is reported to JS as the bare string '0', not the JSON object that
            // onAdClosed sends.
            callNativeFunc("cc.douzi.NativeManager.lookAdRes('0')");
            //程序化错误码
            int blockedCode = adError.getBlockedCode();
            // The blocked code goes out as a separate call after the failure result.
            callNativeFunc("cc.douzi.NativeManager.lookAdBlockedRes('"+blockedCode+"')");

        }

        /**
         * 广告加载完成
         */
        @Override
        public void onAdLoaded(ILineItem i) {
            videoEnd = false;
            Log.e("视频广告加载成功", "onAdLoaded");
            // Looks the ad up by unit id, which matches the key playVideoOnUI stored it under.
            _videoList.get(i.getAdUnit().getId()).show(_activity, rewardSceneId);
            _bvideoFirstAd.put(i.getAdUnit().getId(), false);
        }

        /**
         * 广告展示
         */
        @Override
        public void onAdShown(ILineItem i) {
            AppActivity.exportAd(i);

            // For MOBRAIN, APPLOVIN_MAX and TOPON items with a secondary line item, that item's
            // eCPM is used; every other case uses the item's own. The int cast drops any
            // fractional part, so 12.9 would be sent as 12.
            if (i.getNetwork() == Network.MOBRAIN || i.getNetwork() == Network.APPLOVIN_MAX || i.getNetwork() == Network.TOPON) {
                // 外插二次竞价时取第二次的 ECPM
                if (i.getSecondaryLineItem() != null) {
                    VideoAdEcpm = (int) i.getSecondaryLineItem().geteCPM();
                } else {
                    VideoAdEcpm = (int) i.getEcpm();
                }
            } else {
                VideoAdEcpm = (int) i.getEcpm();
            }

            Log.d("视频广告加载展示", "onAdShown" + " ecpm:" + VideoAdEcpm);

            try {
                // act_id echoes the VideoActID stored by the playVideo call that started this
                // show.
                JSONObject obj = new JSONObject();
                obj.put("ecpm", VideoAdEcpm);
                obj.put("act_id", VideoActID);

                String str_obj = obj.toString();
                callNativeFunc("cc.douzi.NativeManager.lookAdShow('" + str_obj +"')");
                Log.d("视频广告展示", "onAdShown:" + str_obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 广告点击
         */
        @Override
        public void onAdClicked(ILineItem i) {

            Log.e("视频广告点击", "onAdClicked");

        }

        /**
         * 广告关闭
         */
        @Override
        public void onAdClosed(ILineItem i) {
            // Starts at "0" and becomes "1" only if completion or a reward arrived. E.g. an early
            // close sends {"res":"0","ecpm":12}.
            String result = "0";
            String str_obj = "";
            if (videoEnd) {
                //视频播放结束
                result = "1";
            }

            // Applies the same eCPM rule as onAdShown, so the close report carries the value too.
            if (i.getNetwork() == Network.MOBRAIN || i.getNetwork() == Network.APPLOVIN_MAX || i.getNetwork() == Network.TOPON) {
                // 外插二次竞价时取第二次的 ECPM
                if (i.getSecondaryLineItem() != null) {
                    VideoAdEcpm = (int) i.getSecondaryLineItem().geteCPM();
                } else {
                    VideoAdEcpm = (int) i.getEcpm();
                }
            } else {
                VideoAdEcpm = (int) i.getEcpm();
            }
            try {
                JSONObject obj = new JSONObject();
                obj.put("res", result);
                obj.put("ecpm", VideoAdEcpm);
                str_obj = obj.toString();

                Log.d("视频广告关闭", "onAdClosed:" + str_obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs even if the JSON build failed; str_obj is then empty and JS receives
            // lookAdRes('').
            callNativeFunc("cc.douzi.NativeManager.lookAdRes('" + str_obj +"')");
            RewardedVideoAd videoAd = _videoList.get(i.getAdUnit().getId());
            // The listener is detached before reloading so the fresh ad is not shown by
            // onAdLoaded. A later playVideoOnUI reattaches the listener and finds it ready. While
            // detached, a failed reload is not reported.
            videoAd.setADListener(null);
            videoAd.loadAd();

        }

        /**
         * 视频播放开始
         */
        @Override
        public void onVideoStarted(ILineItem i) {
            Log.e("视频广告开始播放", "onVideoStarted");
        }

        /**
         * 视频播放结束
         */
        @Override
        public void onVideoCompleted(ILineItem i) {
            // Either completion or a reward is enough for onAdClosed to report res "1".
            videoEnd = true;
            Log.e("视频广告结束播放", "onVideoCompleted");
        }

        /**
         * 广告奖励发放
         */
        @Override
        public void onRewarded(ILineItem i, RewardedVideoAd.RewardItem rewardItem) {
            Log.e("视频广告激励成功", "onRewarded");
            videoEnd = true;
        }

        @Override
        public void onRewardFailed(ILineItem i) {
            Log.e("视频广告激励失败", "onRewardFailed");
        }
    };

    /**
     * A single interstitial object serves every interstitial unit id; each call switches it with
     * setAdUnitId.
     */
    private static InterstitialAd _interstitialAd = null;

    /**
     * The scene id is stored before the hop, and a later call overwrites it even if an earlier
     * show is still waiting on a load.
     */
    public static void showInterstitialAd(final String adIdx, String sceneId) {
        insertSceneId = sceneId;
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showInterstitialAdOnUI(adIdx);
            }
        });
    }
    private static void showInterstitialAdOnUI(String adIdx) {
        if (_interstitialAd == null) {
            _interstitialAd = new InterstitialAd(_activity);
        }
        _interstitialAd.setAdUnitId(adIdx);
        _interstitialAd.setADListener(_interstitialAdListener);
        // When ready: stale entries are cleared, the ad is shown, and a reload starts at once.
        // Because the list now has no marker, that reload's onAdLoaded only stores the item and
        // does not show it.
        if(_interstitialAd.isReady()) {
            if (!listInterAd.isEmpty()) {
                listInterAd.clear();
            }
            _interstitialAd.show(_activity, insertSceneId);
            _interstitialAd.setAdUnitId(adIdx);
            _interstitialAd.setADListener(_interstitialAdListener);
            _interstitialAd.loadAd();
        } else {
            // The marker records a show request that arrived before an ad was ready. onAdLoaded
            // sees the marker and shows the ad.
            listInterAd.add(1);
            _interstitialAd.loadAd();
        }

    }
    /**
     * Shared by showInterstitialAdOnUI and preInterstitialAd. Whether onAdLoaded shows the ad
     * depends on the pending marker in listInterAd.
     */
    private static AdListener _interstitialAdListener = new AdListener() {
        /**
         * 广告加载完成
         */
        @Override
        public void onAdLoaded(ILineItem i) {
            Log.d(TAG, "InterstitialAd加载:" + i.getAdUnit().getId());
            // Without a pending marker no show is waiting: the loaded item is kept as an entry.
            // With one, the list is cleared and the ad shown now.
            if (!listInterAd.contains(1)) {
                listInterAd.add(i);
            } else {
                listInterAd.clear();
                _interstitialAd.show(_activity, insertSceneId);
            }
            bFirstInterAd = false;

        }

        /**
         * 广告展示
         */
        @Override
        public void onAdShown(ILineItem i) {
            Log.e("插屏广告展示", "onAdShown");
            AppActivity.exportAd(i);

            // Same eCPM rule as the rewarded listener: the secondary line item wins for the three
            // listed networks when present.
            int eCPM = 0;
            if (i.getNetwork() == Network.MOBRAIN || i.getNetwork() == Network.APPLOVIN_MAX || i.getNetwork() == Network.TOPON) {
                // 外插二次竞价时取第二次的 ECPM
                if (i.getSecondaryLineItem() != null) {
                    eCPM = (int) i.getSecondaryLineItem().geteCPM();
                } else {
                    eCPM = (int) i.getEcpm();
                }
            } else {
                eCPM = (int) i.getEcpm();
            }

            Log.d("插屏广告展示", "onAdShown ecpm:" + eCPM);
            try {
                JSONObject obj = new JSONObject();
                obj.put("ecpm", eCPM);
                // act_id is taken from VideoActID, last set by playVideo; showInterstitialAd takes
                // no id of its own.
                obj.put("act_id", VideoActID);

                String str_obj = obj.toString();
                callNativeFunc( "cc.douzi.NativeManager.lookAdShow('" + str_obj +"')");
                Log.d("插屏广告展示", "onAdShown:" + str_obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 广告点击
         */
        @Override
        public void onAdClicked(ILineItem i) {
            Log.e("插屏广告点击", "onAdClicked");
        }

        /**
         * 广告关闭
         */
        @Override
        public void onAdClosed(ILineItem i) {
            Log.e("插屏广告关闭", "onAdClosed");
        }

        /**
         * 广告加载失败
         *
         * @param adError 广告的错误信息
         */
        @Override
        public void onAdFailedToLoad(AdError adError) {
            Log.e("插屏广告加载失败", "onAdFailedToLoad");
            // The show request that waited on this load has failed; a later load must not show.
            listInterAd.clear();
        }

    };

    /**
     * One container and one banner view are created lazily and reused for every banner unit.
     */
    private static LinearLayout _bannerContainer = null;
    private static BannerAdView _bannerAdView = null;
    /**
     * isShowBanner is boxed; false returns without work and null throws on unboxing.
     */
    public static void showBannerAd(final String adIdx, Boolean isShowBanner) {
        if (!isShowBanner) {
            return;
        }
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showBannerAdOnUI(adIdx);
            }
        });
    }

    /**
     * The first call inflates banner_ad into _frameLayout and keeps its container; later calls
     * empty it. currentType 2 marks the banner as the current ad, so pending feed loads for types
     * 0 and 1 are dropped.
     */
    private static void showBannerAdOnUI(String adIdx) {

        if (_bannerContainer == null) {
            View view = LayoutInflater.from(_activity).inflate(R.layout.banner_ad, null);
            _frameLayout.addView(view);
            _bannerContainer = view.findViewById(R.id.banner_ad_container);
        } else {
            _bannerContainer.removeAllViews();
        }
        currentType = 2;
        _bannerContainer.setVisibility(View.VISIBLE);

        // The same view is kept and reloaded, and the listener adds it to the container only after
        // a load succeeds.
        if (_bannerAdView == null) {
            _bannerAdView = new BannerAdView(_activity);
        }

        _bannerAdView.setAdUnitId(adIdx);

        //设置广告尺寸
        _bannerAdView.setAdSize(BannerAdSize.BANNER_320_50);

        //设置Banner广告请求回调
        _bannerAdView.setADListener(_bannerAdListener);

        //Banner广告请求
        _bannerAdView.loadAd();

    }

    private static AdListener _bannerAdListener = new AdListener() {
        /**
         * 广告加载完成
         */
        @Override
        public void onAdLoaded(ILineItem i) {
            Log.e(TAG, "Banner加载成功  onAdLoaded");
            // Skips the load if a feed show has replaced the banner as the current type since this
            // load began.
            if (currentType != 2) {
                return ;
            }
            // A second show before the first load ends brings a second load of the same view.
            _bannerContainer.removeAllViews();
            // Clearing first removes the view from this container, the only parent it gets here,
            // so adding it again does not fail.
            _bannerContainer.addView(_bannerAdView);
        }

        /**
         * 广告展示
         */
        @Override
        public void onAdShown(ILineItem i) {
            Log.e(TAG, "Banner展示 onAdShown");
            AppActivity.exportAd(i);

            try {
                JSONObject obj = new JSONObject();
                obj.put("ecpm", 0);
                obj.put("act_id", 0);
                obj.put("height", _bannerAdView.getHeight());
                // type 2 lets JS tell this banner report apart from feed reports of types 0 and 1,
                // which use the same showFeed call.
                obj.put("type", 2);

                String str_obj = obj.toString();
                callNativeFunc("cc.douzi.NativeManager.showFeed('" + str_obj +"')");
                Log.d(TAG, "视频广告展示 onAdShown:" + str_obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 广告点击
         */
        @Override
        public void onAdClicked(ILineItem i) {
            Log.e(TAG, "Banner点击 onAdClicked");
        }

        /**
         * 广告关闭
         */
        @Override
        public void onAdClosed(ILineItem i) {
            Log.e(TAG, "Banner关闭 onAdClosed");
        }

        /**
         * 广告加载失败
         *
         * @param adError 广告的错误信息
         */
        @Override
        public void onAdFailedToLoad(AdError adError) {
            Log.d(TAG, "Banner加载失败 "+adError.toString());
        }
    };

    /**
     * Only empties and hides the container. The banner view and currentType stay as they are, so a
     * load still pending adds the view to a hidden container until the next show makes it visible.
     */
    public static void hideBanner() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (_bannerContainer != null){
                    _bannerContainer.removeAllViews();
                    _bannerContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * One FeedList per type, each created with its own listener bound to that type.
     */
    private static Map<Integer, FeedList> _feedList = new HashMap<Integer, FeedList>();
    private static RelativeLayout _feedAdContainer = null;
    private static Button _feedCloseBtn = null;
    private static View _feedView = null;
    /**
     * The single pending layout listener. It removes itself after the first layout change, so
     * showFeed is reported once per load.
     */
    private static View.OnLayoutChangeListener sizeChangeListener = null;
    /**
     * 0 and 1 are feed types and 2 is the banner; the most recent show of any kind sets it.
     */
    private static int currentType = 0;
    /**
     * Per-type flag for an active feed show. hideFeedAd resets types 0 and 1 so loads that finish
     * after a hide are not displayed.
     */
    private static Map<Integer, Boolean> _bShowFeed = new HashMap<>();
    public static View recursionPrint(View view) {
        return null;
    }

    public static void showFeedAd(final String adIdx, final int w, final int h, final int type) {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showFeedAdOnUI(adIdx, w, h, type);
            }
        });
    }

    /**
     * The first call seeds the flags for types 0 and 1, inflates feed_ad into _frameLayout and
     * wires the close button. Later calls only empty the container.
     */
    public static void showFeedAdOnUI(String uuid, int w, int h, int type) {

        if (_feedAdContainer == null) {
            _bShowFeed.put(0, false);
            _bShowFeed.put(1, false);

            View view = LayoutInflater.from(_activity).inflate(R.layout.feed_ad, null);
            _frameLayout.addView(view);

            _feedAdContainer = view.findViewById(R.id.feed_ad_container);
            _feedCloseBtn = view.findViewById(R.id.feed_close);
            _feedCloseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideFeedAd();
                    callNativeFunc("cc.douzi.NativeManager.closeFeed()");
                }
            });
        } else {
            _feedAdContainer.removeAllViews();
        }
        // The close button stays hidden until the SDK reports the ad shown.
        _feedCloseBtn.setVisibility(View.GONE);

        currentType = type;
        _bShowFeed.put(type, true);

        FeedList feedList = _feedList.get(type);
        // The FeedList and its listener are built once per type; later shows of that type only
        // change unit id and size and then reload.
        if (feedList == null) {
            feedList = new FeedList(_activity);
            _feedList.put(type, feedList);

            feedList.setADListener(new MyFeedAdListener(feedList, type) {
                /**
                 * 广告加载完成
                 */
                @Override
                public void onAdLoaded(ILineItem i) {
                    Log.e(TAG, "原生广告加载 onAdLoaded "+ currentType +" "+ mType);

                    // Drops loads for a type that is no longer current or has been hidden since
                    // the request.
                    if (currentType != mType) {
                        return ;
                    }
                    if (_bShowFeed.get(mType) != true)
                        return;

                    _feedAdContainer.setVisibility(View.VISIBLE);

                    List<Feed> cacheList = mFeedList.getFeedList();
                    NativeAdLayout adLayout = NativeAdLayout.getMediumLayout().setInteractiveArea(InteractiveArea.All());
                    // Every feed view that is returned is added, and _feedView keeps the last
                    // non-null one; setCount(1) asks for a single ad.
                    for (Feed item : cacheList) {
                        View nativeExpressView = item.getView(adLayout);
                        if (null != nativeExpressView) {

                            Log.e(TAG, "showFeedAdOnUI: containerSize "+((RelativeLayout) _feedAdContainer.getParent()).getHeight());
                            _feedAdContainer.addView(nativeExpressView);
                            _feedView = nativeExpressView;
                        }
                    }
                    // Type 1 is placed at the bottom centre and type 0 in the centre; any other
                    // type keeps the previous gravity.
                    if (mType == 1) {
                        ((RelativeLayout) _feedAdContainer.getParent()).setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    } else if (mType == 0) {
                        ((RelativeLayout) _feedAdContainer.getParent()).setGravity(Gravity.CENTER | Gravity.CENTER_VERTICAL);
                    }

                    // The view's height is not known until it is laid out, so the report to JS
                    // waits for the first layout change.
                    sizeChangeListener = new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            Log.e(TAG, "onLayoutChange onAdShown"+ v.getHeight());
                            // Removing the listener first stops later relayouts from sending
                            // showFeed again.
                            _feedView.removeOnLayoutChangeListener(sizeChangeListener);
                            sizeChangeListener = null;
                            try {
                                JSONObject obj = new JSONObject();
                                obj.put("ecpm", 0);
                                obj.put("act_id", 0);
                                obj.put("height", _feedView.getHeight());
                                // E.g. a bottom feed laid out 300 px tall sends
                                // {"ecpm":0,"act_id":0,"height":300,"type":1}.
                                obj.put("type", mType);

                                String str_obj = obj.toString();
                                callNativeFunc("cc.douzi.NativeManager.showFeed('" + str_obj +"')");
                                Log.d(TAG, "视频广告展示 onAdShown:" + str_obj);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    _feedView.addOnLayoutChangeListener(sizeChangeListener);
                    //等待获取高宽
                }

                /**
                 * 广告展示
                 */
                @Override
                public void onAdShown(ILineItem i, @Nullable Feed feed) {
                    Log.e(TAG, "原生广告展示 onAdShown "+ currentType +" "+ mType);

                    AppActivity.exportAd(i);
                    // The close button appears only once the ad has actually been shown.
                    _feedCloseBtn.setVisibility(View.VISIBLE);

                }

                /**
                 * 广告点击
                 */
                @Override
                public void onAdClicked(ILineItem i, @Nullable Feed feed) {
                    Log.e(TAG, "原生广告点击 onAdClicked "+ currentType +" "+ mType);
                }

                /**
                 * 广告关闭
                 */
                @Override
                public void onAdClosed(ILineItem i, @Nullable Feed feed) {
                    Log.e(TAG, "原生广告闭关 onAdClosed "+ currentType +" "+ mType);
                    // An SDK-side close goes through the same gating as a load, then hides the
                    // feed and notifies JS like the close button does.
                    if (currentType != mType) {
                        return ;
                    }
                    if (_bShowFeed.get(mType) != true)
                        return;

                    hideFeedAd();
                    callNativeFunc("cc.douzi.NativeManager.closeFeed()");
                }

                /**
                 * 广告加载失败
                 *
                 * @param adError 广告的错误信息
                 */
                @Override
                public void onAdFailedToLoad(AdError adError) {
                    Log.e(TAG, "原生广告加载失败 onAdFailedToLoad");
                }
            });
        }

        // Every show reloads with the requested width and height; an ad loaded earlier for this
        // type is not reused.
        feedList.setAdUnitId(uuid);
        feedList.setCount(1);
        feedList.setExpressAdSize(new AdSize(w, h));
        feedList.loadAd();
    }

    /**
     * Runs through runOnUiThread even when already on the UI thread. Resets both type flags so
     * pending loads are ignored, but keeps currentType and the cached FeedLists.
     */
    public static void hideFeedAd() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (_feedAdContainer != null){
                    _feedAdContainer.removeAllViews();
                    _feedAdContainer.setVisibility(View.GONE);
                    _feedCloseBtn.setVisibility(View.GONE);
                    _bShowFeed.put(0, false);
                    _bShowFeed.put(1, false);
                }
            }
        });
    }

    /**
     * Returns the type, raw eCPM (without the secondary line item rule) and network id, with
     * sceneId stored under "unitId". Returns an empty string if JSON building fails.
     */
    public static String formatAdInfo(String sceneId, ILineItem info) {
        String adInfo = "";
        Network network = info.getNetwork();
        try {
            JSONObject obj = new JSONObject();
            obj.put("type", info.getAdType().getType());
            obj.put("ecpm", info.getEcpm());
            obj.put("networkId", network.getNetworkId());
            obj.put("unitId", sceneId);
            adInfo = obj.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return adInfo;
    }

    public static void preLookAd(final String adIdx) {
        // JS calls come on the GL thread; the ads are only touched on the UI thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            _activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    preLookAd(adIdx);
                }
            });
            return;
        }
        Log.e("TorneRelAds adStr", adIdx);
        // Only creates and loads an ad when none is cached for this unit; an existing one is left
        // as it is.
        RewardedVideoAd _videoAd = _videoList.get(adIdx);
        //预加载广告，play时可能出现videoAd为空的情况
        if (_videoAd == null) {
            _videoAd = new RewardedVideoAd(_activity);
            _videoAd.setAdUnitId(adIdx);
            // This preload listener reports only the blocked code on failure. Its empty onAdLoaded
            // leaves the loaded ad waiting until playVideoOnUI finds it ready.
            _videoAd.setADListener(
                    new RewardedVideoAdListener() {
                        @Override
                        public void onAdLoaded(ILineItem adInfo) {
                        }

                        @Override
                        public void onAdFailedToLoad(AdError error) {
                            //程序化错误码
                            int blockedCode = error.getBlockedCode();
                            callNativeFunc("cc.douzi.NativeManager.lookAdBlockedRes('" + blockedCode +"')");
                        }

                        @Override
                        public void onAdShown(ILineItem adInfo) {
                        }

                        @Override
                        public void onAdClicked(ILineItem adInfo) {
                        }

                        @Override
                        public void onAdClosed(ILineItem adInfo) {
                        }

                        @Override
                        public void onVideoStarted(ILineItem adInfo) {
                        }

                        @Override
                        public void onVideoCompleted(ILineItem adInfo) {
                        }

                        @Override
                        public void onRewarded(ILineItem adInfo, RewardedVideoAd.RewardItem item) {
                        }

                        @Override
                        public void onRewardFailed(ILineItem adInfo) {
                        }
                    }
            );
            _videoAd.loadAd();
            _videoList.put(adIdx, _videoAd);
        }
    }

    /**
     * Delegates to showFeedAd, so the feed is displayed as soon as it loads, just like a normal
     * show.
     */
    public static void preLookFeedAd(String adIdx, int w, int h, int feedType) {
        showFeedAd(adIdx, w, h, feedType);
    }

    public static void preInterstitialAd(final String adIdx) {
        // JS calls come on the GL thread; the ads are only touched on the UI thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            _activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    preInterstitialAd(adIdx);
                }
            });
            return;
        }
        // Shares the single interstitial object with showInterstitialAdOnUI. A load here stores
        // the item in onAdLoaded unless a show marker is pending, in which case the ad is shown.
        if (_interstitialAd == null) {
            _interstitialAd = new InterstitialAd(_activity);
        }
        Log.d("preInterstitialAd:", adIdx);
        _interstitialAd.setAdUnitId(adIdx);
        _interstitialAd.setADListener(_interstitialAdListener);
        bFirstInterAd = true;
        _interstitialAd.loadAd();
    }
}
