/*
 * Checks how TorneRelAdsManager places banner and feed creatives in AppActivity and what it tells
 * the JS side through showFeed and closeFeed scripts. Each test requests an ad and idles so the
 * posted fill arrives, then inspects the container views and the bridge's script list.
 */
package com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bbd.fp.R;

import java.util.Arrays;

import org.junit.Test;

public class BannerFeedTest extends AdTestBase {
    private static final String CLOSE_FEED = "cc.douzi.NativeManager.closeFeed()";

    @Test
    public void bannerShowsWithItsHeightAndHides() {
        // With false, the banner container is expected not to exist at all, rather than merely
        // being hidden.
        TorneRelAdsManager.showBannerAd("banner_baidu", false);
        idle();
        assertNull(app.findViewById(R.id.banner_ad_container));
        TorneRelAdsManager.showBannerAd("banner_baidu", true);
        // A repeated show is expected to leave one creative and a single showFeed script.
        TorneRelAdsManager.showBannerAd("banner_baidu", true);
        idle();
        LinearLayout container = app.findViewById(R.id.banner_ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        assertEquals(Arrays.asList("cc.douzi.NativeManager.showFeed('{\"ecpm\":0,\"act_id\":0,\"height\":50,\"type\":2}')"),
                scripts());
        // Hiding is expected to take effect at once, with no idle.
        TorneRelAdsManager.hideBanner();
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void feedShowsAtTheBottomAndItsCloseButtonHidesIt() {
        TorneRelAdsManager.showFeedAd("feed_sigmob", 300, 200, 1);
        idle();
        RelativeLayout container = app.findViewById(R.id.feed_ad_container);
        View close = app.findViewById(R.id.feed_close);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        assertEquals(300, container.getWidth());
        View root = (View) container.getParent();
        assertEquals("bottom", root.getHeight(), container.getBottom());
        // Centred horizontally: with a root 480 wide, the left edge must be (480 - 300) / 2 = 90.
        assertEquals("centre", (root.getWidth() - 300) / 2, container.getLeft());
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals(Arrays.asList("cc.douzi.NativeManager.showFeed('{\"ecpm\":0,\"act_id\":0,\"height\":200,\"type\":1}')"),
                scripts());
        close.performClick();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(View.GONE, close.getVisibility());
        assertEquals(CLOSE_FEED, scripts().get(1));
    }

    @Test
    public void theCreativesOwnCloseHidesThePreloadedFeed() {
        TorneRelAdsManager.preLookFeedAd("feed_sigmob", 300, 200, 0);
        idle();
        // With type 0 the press is expected to reach the creative's own Close button, which must
        // hide the container and send closeFeed.
        shows(app, "Close", true);
        assertEquals(View.GONE, app.findViewById(R.id.feed_ad_container).getVisibility());
        assertEquals(CLOSE_FEED, scripts().get(1));
    }

    @Test
    public void staleFeedLoadsAreDropped() {
        TorneRelAdsManager.showFeedAd("feed_sigmob", 300, 200, 1);
        // The hide comes before the posted fill answers, so that later fill must be dropped.
        TorneRelAdsManager.hideFeedAd();
        idle();
        RelativeLayout container = app.findViewById(R.id.feed_ad_container);
        assertEquals(0, container.getChildCount());
        TorneRelAdsManager.showFeedAd("feed_sigmob", 300, 200, 1);
        // Two requests are made before any fill answers; only the second, 200 by 100 with type 0,
        // may place a creative and send showFeed.
        TorneRelAdsManager.showFeedAd("feed_sigmob", 200, 100, 0);
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals(Arrays.asList("cc.douzi.NativeManager.showFeed('{\"ecpm\":0,\"act_id\":0,\"height\":100,\"type\":0}')"),
                scripts());
    }
}
