/*
 * Checks rewarded video through playVideo and preLookAd. The tests cover the lookAdShow script
 * sent when the ad starts, and lookAdRes with res 1 only after a full play and 0 otherwise. They
 * also cover the tracked events and the outcomes of a preload, a failed load and an unsafe
 * environment. The fourth playVideo argument comes back as act_id.
 */
package com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.satori.sdk.io.event.core.openapi.EventIoHolder;

import java.util.Arrays;
import java.util.Map;

import adnetwork.AdNetwork;
import adnetwork.FullScreenAdActivity;

import org.junit.Test;

public class RewardedVideoTest extends AdTestBase {
    private static final String SHOW = "cc.douzi.NativeManager.lookAdShow('{\"ecpm\":12,\"act_id\":7}')";

    @Test
    public void completedVideoRewardsWithTipAndEventsThenReloadsQuietly() {
        TorneRelAdsManager.playVideo("rv_gdt", true, "scene", 7);
        idle();
        FullScreenAdActivity ad = launchStarted(app, FullScreenAdActivity.class);
        assertEquals(Arrays.asList(SHOW), scripts());
        assertTrue("tip over the ad", shows(ad, "Watch to the end for your reward", false));
        // Runs the player's delayed completion, which fires once PLAY_MILLIS have passed.
        idle(AdNetwork.PLAY_MILLIS);
        shows(ad, "Close", true);
        assertEquals("cc.douzi.NativeManager.lookAdRes('{\"res\":\"1\",\"ecpm\":12}')", scripts().get(1));
        // The first three events belong to app start, so indices 3 to 10 are this play's eight
        // events and index 7 is med_ad_call_show.
        assertEquals(Arrays.asList("med_req_adunit_start", "med_req_lineitem_start", "med_req_lineitem_end",
                "med_req_adunit_end", "med_ad_call_show", "med_video_play_start", "med_video_play_end",
                "med_reward_result"), eventNames().subList(3, 11));
        Map<String, Object> shown = EventIoHolder.getHolder().events.get(7).fields;
        assertEquals("rv_gdt", shown.get("adunit_id"));
        assertEquals(11, shown.get("network_id"));
        // The event keeps 12.9 while the scripts carry 12, so the script value is cut to whole
        // units, not rounded to 13.
        assertEquals(12.9, shown.get("ecpm"));

        idle();
        // The reload that follows the close must neither start a player nor send a script.
        assertNull("the reload shows nothing", shadowOf(app).getNextStartedActivity());
        assertEquals(2, scripts().size());
        // There is no idle here, so the reloaded ad must start before playVideo returns.
        TorneRelAdsManager.playVideo("rv_gdt", true, "scene", 7);
        assertNotNull("the reloaded ad plays at once", launchStarted(app, FullScreenAdActivity.class));
        assertEquals(SHOW, scripts().get(2));
    }

    @Test
    public void closedBeforeTheEndGivesZero() {
        TorneRelAdsManager.playVideo("rv_gdt", true, "scene", 7);
        idle();
        // Closing at once cancels the player's pending completion, so the idle below cannot grant
        // a reward.
        shows(launchStarted(app, FullScreenAdActivity.class), "Close", true);
        idle(AdNetwork.PLAY_MILLIS);
        assertEquals(Arrays.asList(SHOW, "cc.douzi.NativeManager.lookAdRes('{\"res\":\"0\",\"ecpm\":12}')"), scripts());
    }

    @Test
    public void mediationNetworksTakeEcpmAndTipsFromTheSecondaryLineItem() {
        TorneRelAdsManager.playVideo("rv_mobrain", true, "scene", 3);
        idle();
        FullScreenAdActivity ad = launchStarted(app, FullScreenAdActivity.class);
        assertEquals("cc.douzi.NativeManager.lookAdShow('{\"ecpm\":25,\"act_id\":3}')", scripts().get(0));
        assertTrue(shows(ad, "Mediated reward tip", false));
    }

    @Test
    public void failedLoadGivesZeroAndBlockedCode() {
        TorneRelAdsManager.playVideo("rv_gdt", false, "scene", 7);
        TorneRelAdsManager.playVideo("unknown", true, "scene", 7);
        idle();
        // Two scripts are expected for these two calls: lookAdRes('0') reports no reward, and
        // lookAdBlockedRes carries a code, 0 here and 1 in the unsafe-environment test.
        assertEquals(Arrays.asList("cc.douzi.NativeManager.lookAdRes('0')",
                "cc.douzi.NativeManager.lookAdBlockedRes('0')"), scripts());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void preloadKeepsTheAdForTheNextPlay() {
        TorneRelAdsManager.preLookAd("rv_gdt");
        // Preloading the unknown unit is expected to send only the blocked code, with no
        // lookAdRes.
        TorneRelAdsManager.preLookAd("unknown");
        idle();
        assertEquals(Arrays.asList("cc.douzi.NativeManager.lookAdBlockedRes('0')"), scripts());
        assertNull(shadowOf(app).getNextStartedActivity());
        TorneRelAdsManager.playVideo("rv_gdt", true, "scene", 7);
        assertNotNull(launchStarted(app, FullScreenAdActivity.class));
        assertEquals(SHOW, scripts().get(1));
    }

    @Test
    public void unsafeEnvironmentBlocksTheLoadWithoutAskingTheNetwork() {
        PackageInfo suspicious = new PackageInfo();
        suspicious.packageName = "";
        // Installing this package is expected to count as an unsafe environment; the block must
        // come before any line-item request, so no med_req_lineitem_start event appears.
        shadowOf(app.getPackageManager()).installPackage(suspicious);
        TorneRelAdsManager.playVideo("rv_gdt", true, "scene", 7);
        idle();
        assertEquals(Arrays.asList("cc.douzi.NativeManager.lookAdRes('0')",
                "cc.douzi.NativeManager.lookAdBlockedRes('1')"), scripts());
        assertTrue(!eventNames().contains("med_req_lineitem_start"));
    }
}
