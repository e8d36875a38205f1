/*
 * Shows one splash ad full screen and finishes when the ad closes or fails to load. It sets an
 * empty FrameLayout as its content, reads the sceneId and adIndex extras from the starting intent,
 * and starts a load. The listener shows the ad in that container as soon as it loads and reports
 * each shown ad to AppActivity.exportAd.
 */
package com.bbd.fp;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.tornerel.ads.core.api.ad.SplashAd;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.newapi.AdListener;
import com.tornerel.ads.core.api.model.ILineItem;

/**
 * Shows a splash ad of unit adIndex in scene sceneId, and goes back to the game when it closes or fails.
 */
public class SplashAdActivity extends Activity {
    private static final String TAG = "SplashAdActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FrameLayout container = new FrameLayout(this);
        setContentView(container);
        final String sceneId = getIntent().getStringExtra("sceneId");
        final SplashAd splashAd = new SplashAd(this);
        splashAd.setAdUnitId(getIntent().getStringExtra("adIndex"));
        splashAd.setADListener(new AdListener() {
            @Override
            public void onAdLoaded(ILineItem lineItem) {
                // show takes the ready line item out of the ad, so a second show with no new load
                // would add nothing.
                splashAd.show(container, sceneId);
            }

            @Override
            public void onAdFailedToLoad(AdError adError) {
                Log.e(TAG, "onAdFailedToLoad " + adError);
                // With no ad to show, the activity ends at once so the user is not left on a blank
                // screen.
                finish();
            }

            @Override
            public void onAdShown(ILineItem lineItem) {
                AppActivity.exportAd(lineItem);
            }

            @Override
            public void onAdClicked(ILineItem lineItem) {
                Log.d(TAG, "onAdClicked");
            }

            @Override
            public void onAdClosed(ILineItem lineItem) {
                finish();
            }
        });
        // The listener is set before loading because a load with no listener reports nothing, and
        // nothing would call show.
        splashAd.loadAd();
    }
}
