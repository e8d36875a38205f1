/*
 * Checks that an interstitial plays through FullScreenAdActivity and is announced by exactly one
 * lookAdShow script, whether it is loaded on demand or preloaded. It also checks that an unknown
 * unit shows nothing.
 */
package com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.Collections;

import adnetwork.FullScreenAdActivity;

import org.junit.Test;

public class InterstitialTest extends AdTestBase {
    private static final String SHOW = "cc.douzi.NativeManager.lookAdShow('{\"ecpm\":6,\"act_id\":0}')";

    @Test
    public void showLoadsThenShowsOnLoad() {
        TorneRelAdsManager.showInterstitialAd("inter_topon", "scene");
        // Nothing starts yet, because the fill is posted to the main looper and only answers
        // during idle.
        assertNull(shadowOf(app).getNextStartedActivity());
        idle();
        assertNotNull(launchStarted(app, FullScreenAdActivity.class));
        assertEquals(Arrays.asList(SHOW), scripts());
    }

    @Test
    public void preloadedAdIsKeptAndShownAtOnce() {
        TorneRelAdsManager.preInterstitialAd("inter_topon");
        idle();
        TorneRelAdsManager.preInterstitialAd("inter_topon");
        idle();
        assertNull("two preloads are kept, not shown", shadowOf(app).getNextStartedActivity());
        TorneRelAdsManager.showInterstitialAd("inter_topon", "scene");
        // There is no idle before this check, so a preloaded ad must start at once.
        assertNotNull(launchStarted(app, FullScreenAdActivity.class));
        idle();
        assertNull("the reload after a show is kept", shadowOf(app).getNextStartedActivity());
        assertEquals(Arrays.asList(SHOW), scripts());
    }

    @Test
    public void unknownUnitShowsNothing() {
        TorneRelAdsManager.showInterstitialAd("unknown", "scene");
        idle();
        // The failed request must not be remembered, so this preload's fill must not start a show.
        TorneRelAdsManager.preInterstitialAd("inter_topon");
        idle();
        assertNull("the failed show request is not kept", shadowOf(app).getNextStartedActivity());
        assertEquals(Collections.emptyList(), scripts());
    }
}
