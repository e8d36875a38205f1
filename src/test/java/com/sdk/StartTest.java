/*
 * Checks that starting AppActivity sets up the ads SDK with the app key and channel from
 * resources. It also checks that the three tracked start events carry both values, and that
 * callNativeFunc hands a script to the bridge unchanged.
 */
package com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bbd.fp.R;
import com.satori.sdk.io.event.core.openapi.EventIoHolder;
import com.tornerel.ads.core.api.TorneRelAds;

import java.util.Arrays;

import org.junit.Test;

public class StartTest extends AdTestBase {
    @Test
    public void startInitialisesTheSdkAndHandsTheBridgeItsActivity() {
        assertEquals(app.getString(R.string.app_key), TorneRelAds.getDefault().getAppId());
        assertEquals(app.getString(R.string.channel_id), TorneRelAds.getDefault().getSegment().getChannel());
        assertEquals(Arrays.asList("med_app_start", "med_sdk_init_start", "med_sdk_init_end"), eventNames());
        for (EventIoHolder.Event event : EventIoHolder.getHolder().events) {
            assertTrue(event.fields.containsValue(app.getString(R.string.app_key)));
            assertTrue(event.fields.containsValue(app.getString(R.string.channel_id)));
        }
        // There is no idle, so the script is expected on the bridge before the call returns.
        TorneRelAdsManager.callNativeFunc("cc.douzi.NativeManager.ping()");
        assertEquals(Arrays.asList("cc.douzi.NativeManager.ping()"), scripts());
    }
}
