/*
 * A full-screen rewarded video whose show callback adds reward events to those of the plain
 * ShowCallback. When shown, it first sends the usual onAdShown, then tracks event 3008 and tells
 * the listener the video started. It then asks RewardTipsHelper whether the unit's tips config
 * needs a tip for this network, and adds one if so. Completion and reward each track their own
 * event, 3009 and 3010, and call the listener; the reward passes a new empty RewardItem.
 */
package com.tornerel.ads.core.api.ad;

import android.content.Context;

import com.tornerel.ads.core.api.listener.newapi.RewardedVideoAdListener;
import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.internal.ad.FullScreenAd;
import com.tornerel.ads.core.internal.ad.ShowCallback;
import com.tornerel.ads.core.internal.adconfig.model.TipsConfig;
import com.tornerel.ads.core.internal.lineitem.LineItem;
import com.tornerel.ads.core.internal.rewardverify.RewardTipsHelper;

/**
 * A rewarded video: besides the common events it reports the video's start and end and the reward, and
 * adds the ad unit's reward tip where the tips config asks for it.
 */
public class RewardedVideoAd extends FullScreenAd<RewardedVideoAdListener> {
    public RewardedVideoAd(Context context) {
        super(context, AdType.REWARDED_VIDEO);
    }

    @Override
    protected ShowCallback callback(final LineItem item) {
        return new ShowCallback(this, item) {
            @Override
            public void onShown() {
                // Called first so the listener hears onAdShown before onVideoStarted.
                super.onShown();
                track(3008, item.getAdUnit().getId(), item);
                if (listener != null)
                    listener.onVideoStarted(item);
                // This is null when the fill had no tips object, and it is passed to the helper as
                // it is.
                TipsConfig tipsConfig = item.getAdUnit().getTipsConfig();
                RewardTipsHelper helper = RewardTipsHelper.getInstance();
                if (helper.checkNeedAddTips(item.getNetwork(), tipsConfig, item))
                    helper.addRewardTips(item.getNetwork(), tipsConfig, item);
            }

            @Override
            public void onCompleted() {
                track(3009, item.getAdUnit().getId(), item);
                if (listener != null)
                    listener.onVideoCompleted(item);
            }

            @Override
            public void onRewarded() {
                track(3010, item.getAdUnit().getId(), item);
                if (listener != null)
                    listener.onRewarded(item, new RewardItem());
            }
        };
    }

    /** The reward a completed video earns. */
    public static class RewardItem {
    }
}
