/*
 * Base class for feed listeners that need the FeedList they serve and a feed type. Subclasses
 * implement the FeedAdListener callbacks and read the two final fields.
 */
package com.sdk;

import com.tornerel.ads.core.api.ad.feedlist.FeedList;
import com.tornerel.ads.core.api.listener.newapi.FeedAdListener;

/**
 * A feed listener bound to the FeedList it listens to and to the feed type (0 centre, 1 bottom) it shows.
 */
public abstract class MyFeedAdListener implements FeedAdListener {
    protected final FeedList mFeedList;
    protected final int mType;

    public MyFeedAdListener(FeedList feedList, int type) {
        mFeedList = feedList;
        mType = type;
    }
}
