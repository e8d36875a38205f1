/*
 * A BaseAd of type FEED that turns each fill into count Feed objects sharing the same line item
 * and express size. onLoaded runs before the listener's onAdLoaded, so the listener can read
 * getFeedList right away.
 */
package com.tornerel.ads.core.api.ad.feedlist;

import android.content.Context;

import com.tornerel.ads.core.api.ad.config.AdSize;
import com.tornerel.ads.core.api.listener.newapi.FeedAdListener;
import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.internal.ad.BaseAd;
import com.tornerel.ads.core.internal.lineitem.LineItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed (native express) ads: each load makes count feeds of the express size from the filled line item.
 */
public class FeedList extends BaseAd<FeedAdListener> {
    /**
     * A count of zero or less leaves the list empty after a fill.
     */
    private int count = 1;
    private AdSize expressAdSize;
    private List<Feed> feeds = new ArrayList<>();

    public FeedList(Context context) {
        super(context, AdType.FEED);
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExpressAdSize(AdSize expressAdSize) {
        this.expressAdSize = expressAdSize;
    }

    public List<Feed> getFeedList() {
        return feeds;
    }

    @Override
    protected void onLoaded(LineItem item) {
        // A new list each fill, so a list handed out earlier keeps its old feeds.
        feeds = new ArrayList<>();
        for (int i = 0; i < count; i++)
            feeds.add(new Feed(this, item, expressAdSize));
    }

    /**
     * Package-private so that Feed can reach the current listener and context.
     */
    FeedAdListener listener() {
        return listener;
    }

    Context context() {
        return context;
    }
}
