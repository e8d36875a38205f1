/*
 * One feed ad, built by FeedList from the filled line item and the express size. getView renders
 * the creative at that size converted from dp to pixels. An inline callback sends shown, click and
 * close events, together with this Feed, to the listener the owning FeedList holds when each event
 * happens.
 */
package com.tornerel.ads.core.api.ad.feedlist;

import android.view.View;

import com.tornerel.ads.core.api.ad.config.AdSize;
import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.internal.lineitem.LineItem;

import adnetwork.AdNetwork;

/**
 * One feed ad: its view is the filled creative at the express size, with a close control.
 */
public class Feed {
    private final FeedList feedList;
    private final LineItem item;
    private final AdSize size;

    Feed(FeedList feedList, LineItem item, AdSize size) {
        this.feedList = feedList;
        this.item = item;
        this.size = size;
    }

    public View getView(NativeAdLayout layout) {
        // setExpressAdSize must have been called on the FeedList before the load, since size is
        // dereferenced here.
        float density = feedList.context().getResources().getDisplayMetrics().density;
        return AdNetwork.render(feedList.context(), AdType.FEED.name(), Math.round(size.getWidth() * density),
                Math.round(size.getHeight() * density), true, new AdNetwork.AdCallback() {
                    @Override
                    public void onShown() {
                        // The listener is read at event time, so one set after the render still
                        // gets the event, and clearing it drops the event.
                        if (feedList.listener() != null)
                            feedList.listener().onAdShown(item, Feed.this);
                    }

                    @Override
                    public void onClicked() {
                        if (feedList.listener() != null)
                            feedList.listener().onAdClicked(item, Feed.this);
                    }

                    @Override
                    public void onClosed() {
                        if (feedList.listener() != null)
                            feedList.listener().onAdClosed(item, Feed.this);
                    }
                });
    }
}
