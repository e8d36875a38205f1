/*
 * The feed version of AdListener: each show, click and close event also passes the Feed it came
 * from, which may be null.
 */
package com.tornerel.ads.core.api.listener.newapi;

import androidx.annotation.Nullable;

import com.tornerel.ads.core.api.ad.feedlist.Feed;
import com.tornerel.ads.core.api.model.ILineItem;

public interface FeedAdListener extends LoadListener {
    void onAdShown(ILineItem lineItem, @Nullable Feed feed);

    void onAdClicked(ILineItem lineItem, @Nullable Feed feed);

    void onAdClosed(ILineItem lineItem, @Nullable Feed feed);
}
