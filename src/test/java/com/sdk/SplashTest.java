/*
 * Checks that showSplashAd opens SplashAdActivity with the unit and scene as extras. It also
 * checks that the creative appears and is logged, and that the splash finishes when closed or when
 * its unit has no fill.
 */
package com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bbd.fp.SplashAdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class SplashTest extends AdTestBase {
    @Test
    public void splashShowsIsReportedAndFinishesOnClose() {
        TorneRelAdsManager.showSplashAd("splash_toutiao", "home");
        // peek leaves the intent queued, so launchStarted can still take it afterwards.
        Intent intent = shadowOf(app).peekNextStartedActivity();
        assertEquals("splash_toutiao", intent.getStringExtra("adIndex"));
        assertEquals("home", intent.getStringExtra("sceneId"));
        SplashAdActivity splash = launchStarted(app, SplashAdActivity.class);
        idle();
        assertTrue(shows(splash, "SPLASH AD", false));
        assertEquals("ad shown: {\"type\":5,\"ecpm\":9,\"networkId\":5,\"unitId\":\"splash_toutiao\"}",
                ShadowLog.getLogsForTag("AppActivity").get(0).msg);
        assertFalse(splash.isFinishing());
        shows(splash, "Close", true);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void unknownUnitFinishesAtOnce() {
        // Built directly from such an intent; the idle below lets the posted no-fill answer
        // arrive.
        Intent intent = new Intent(app, SplashAdActivity.class).putExtra("adIndex", "unknown").putExtra("sceneId", "home");
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class, intent).setup().get();
        idle();
        assertTrue(splash.isFinishing());
    }
}
