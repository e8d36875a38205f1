/*
 * Shows a reward-verification tip over a third-party SDK's reward-ad screen. A lifecycle listener,
 * registered by startListening, records each newly created activity in a shared weak reference.
 * checkNeedAddTips decides from the tips config's white list whether the ad's network qualifies.
 * addRewardTips then checks that the recorded activity's class belongs to that network's SDK
 * package and shows the tip. The tip is either an inflated view overlaid on the activity or a
 * repeated toast, chosen by the config's style id.
 */
package com.tornerel.ads.core.internal.rewardverify;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.tornerel.ads.R;
import com.tornerel.ads.core.api.ad.lifecycle.SimpleLifecycleListener;
import com.tornerel.ads.core.api.model.Network;
import com.tornerel.ads.core.api.model.SecondaryLineItem;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.api.utils.ScreenUtil;
import com.tornerel.ads.core.internal.lifecycle.ActivityLifecycleManager;
import com.tornerel.ads.core.internal.adconfig.model.TipsConfig;
import com.tornerel.ads.core.internal.lineitem.LineItem;

import java.lang.ref.WeakReference;

public class RewardTipsHelper {
    /**
     * Lazily created by getInstance, so every caller shares the same recorded activity.
     */
    private static RewardTipsHelper instance;
    /**
     * Set only from onCreate, so it holds the most recently created activity rather than the one
     * on screen. It stays null until some activity is created after startListening has been
     * called.
     */
    private WeakReference<Activity> activityRef;

    private RewardTipsHelper() {
    }

    public static RewardTipsHelper getInstance() {
        if (instance == null) {
            synchronized (RewardTipsHelper.class) {
                if (instance == null)
                    instance = new RewardTipsHelper();
            }
        }
        return instance;
    }

    /**
     * Must run before an ad activity is created, or addRewardTips sees no activity or an older
     * one.
     */
    public void startListening() {
        LogUtil.d(RewardTipsHelper.class.getSimpleName(), "Start listening activity.");
        ActivityLifecycleManager.getInstance().addLifecycleListener(lifecycleListener);
    }

    private SimpleLifecycleListener lifecycleListener = new SimpleLifecycleListener() {
        @Override
        public void onCreate(@NonNull Activity activity) {
            activityRef = new WeakReference<>(activity);
            LogUtil.d(RewardTipsHelper.class.getSimpleName(), "CurrentActivity is : " + activityRef.get().getClass().getName());
        }
    };

    /**
     * Returns false for a missing config, a null white list, style id 0, or any thrown error.
     * Otherwise it returns whether the network id, written as a decimal string, is on the white
     * list. For example, a network id of 5 must appear as "5".
     */
    public boolean checkNeedAddTips(Network network, TipsConfig tipsConfig, LineItem lineItem) {
        try {
            if (tipsConfig == null || tipsConfig.getWhiteList() == null || tipsConfig.getStyleId() == 0) {
                LogUtil.e(RewardTipsHelper.class.getSimpleName(), "TipsConfig is null or White list is null or style id error.");
                return false;
            }
            LogUtil.d(RewardTipsHelper.class.getSimpleName(), "CheckNeedAddTips : " + network + ", white_list is : " + tipsConfig.getWhiteList());
            // These three networks are mediation layers, so the real serving network is taken from
            // the line item's secondary line item.
            if (network == Network.MOBRAIN || network == Network.APPLOVIN_MAX || network == Network.MOPUB) {
                SecondaryLineItem secondaryLineItem = lineItem.getSecondaryLineItem();
                if (secondaryLineItem == null || secondaryLineItem.getNetwork() == null)
                    return false;

                return tipsConfig.getWhiteList().contains(String.valueOf(secondaryLineItem.getNetwork().getNetworkId()));
            }

            return tipsConfig.getWhiteList().contains(String.valueOf(network.getNetworkId()));
        } catch (Exception | Error exception) {
            LogUtil.e(RewardTipsHelper.class.getSimpleName(), "checkNeedAddTips Fail");
        }

        return false;
    }

    /**
     * Any failure is caught and only logged. This includes a null activity reference or a
     * mediation line item with no secondary network. The ad flow is never interrupted.
     */
    public void addRewardTips(Network network, TipsConfig tipsConfig, LineItem lineItem) {
        try {
            LogUtil.d(RewardTipsHelper.class.getSimpleName(), "Start add reward tips, style id is : " + tipsConfig.getStyleId());
            if (network == Network.MOBRAIN || network == Network.APPLOVIN_MAX || network == Network.MOPUB)
                network = lineItem.getSecondaryLineItem().getNetwork();

            // Throws if no activity has been recorded yet or the weak reference was cleared; the
            // catch below handles it.
            String clzName = activityRef.get().getClass().getName();

            boolean hasReward = false;

            // Only add tips when the current activity belongs to the network's SDK
            switch (network) {
                case TOUTIAO:
                    hasReward = clzName.startsWith("com.bytedance.sdk.openadsdk");
                    break;
                case KUAISHOU:
                    hasReward = clzName.startsWith("com.kwad.sdk.api");
                    break;
                case SIGMOB:
                    hasReward = clzName.startsWith("com.sigmob.sdk");
                    break;
                case MINTEGRAL:
                    hasReward = clzName.startsWith("com.mbridge.msdk.reward");
                    break;
                case YKY:
                    hasReward = clzName.startsWith("com.tencent.klevin.ads");
                    break;
                case BAIDU:
                    hasReward = clzName.startsWith("com.baidu.mobads.sdk");
                    break;
                case GDT:
                    hasReward = clzName.startsWith("");
                    break;
                case UNITY:
                    hasReward = clzName.startsWith("");
                    break;
                // Networks with no package rule leave without showing anything.
                default:
                    LogUtil.d(RewardTipsHelper.class.getSimpleName(), "UnSupport netWork or packageName is error.");
                    return;
            }

            // A tip is shown only when the recorded activity's class name starts with the package
            // prefix for the resolved network.
            if (hasReward) {
                LogUtil.d(RewardTipsHelper.class.getSimpleName(), "Support add rewardAd tip.");
                showTips(tipsConfig);
            }
        } catch (Exception | Error exception) {
            LogUtil.e(RewardTipsHelper.class.getSimpleName(), "addRewardTips Fail");
        }
    }

    /**
     * Style 1 overlays a custom view; style 2 uses a toast. Any other id only logs, although
     * checkNeedAddTips has already rejected id 0.
     */
    private void showTips(TipsConfig tipsConfig) {
        switch (tipsConfig.getStyleId()) {
            case 1:
                addCustomView(tipsConfig);
                break;
            case 2:
                final Toast toast = Toast.makeText(activityRef.get(), tipsConfig.getDesc(), Toast.LENGTH_LONG);
                toast.show();
                // The same long toast is shown again after 6000 ms on the main thread, so the
                // message stays up for roughly two toast durations.
                Handler timer = new Handler(Looper.getMainLooper());
                timer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toast.show();
                    }
                }, 6000);
                break;
            default:
                LogUtil.d(RewardTipsHelper.class.getSimpleName(), "Unsupported ad style");
                break;
        }
    }

    private void addCustomView(TipsConfig tipsConfig) {
        LogUtil.d(RewardTipsHelper.class.getSimpleName(), "addCustomView.");
        View windowDecorView = activityRef.get().getWindow().getDecorView();
        // The content container is a FrameLayout, which is why FrameLayout.LayoutParams are used
        // below.
        ViewGroup parentContainer = windowDecorView.findViewById(android.R.id.content);
        View container = LayoutInflater.from(activityRef.get()).inflate(R.layout.rewardvideoad_tip, null);
        // With an empty description the layout's own default text is kept.
        if (!TextUtils.isEmpty(tipsConfig.getDesc())) {
            TextView textView = container.findViewById(R.id.reward_video_tip_desc);
            textView.setText(tipsConfig.getDesc());
        }

        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The view sits one fifth of the screen height down from the top. For example, a 1920 px
        // tall screen gives a 384 px top margin.
        frameLayoutParams.setMargins(0, ScreenUtil.getScreenHeight(activityRef.get()) / 5, 0, 0);
        parentContainer.addView(container, frameLayoutParams);
    }
}
