/*
 * Adds a rewarded video's start, completion and reward events to AdListener; RewardedVideoAd calls
 * them after tracking each event.
 */
package com.tornerel.ads.core.api.listener.newapi;

import com.tornerel.ads.core.api.ad.RewardedVideoAd;
import com.tornerel.ads.core.api.model.ILineItem;

public interface RewardedVideoAdListener extends AdListener {
    void onVideoStarted(ILineItem lineItem);

    void onVideoCompleted(ILineItem lineItem);

    void onRewarded(ILineItem lineItem, RewardedVideoAd.RewardItem rewardItem);

    void onRewardFailed(ILineItem lineItem);
}
