/*
 * Runs the game's Cocos2d-x activity and sets up the ad bridge once the engine's frame layout
 * exists: init gets the channel id and app key from resources, then setActivity gets this activity
 * and that layout. exportAd logs every shown ad.
 */
package com.bbd.fp;

import android.os.Bundle;
import android.util.Log;

import com.sdk.TorneRelAdsManager;
import com.tornerel.ads.core.api.model.ILineItem;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: the engine draws in its frame layout, and the ad bridge gets both at start.
 */
public class AppActivity extends Cocos2dxActivity {
    private static final String TAG = "AppActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TorneRelAdsManager.init(this, getString(R.string.channel_id), getString(R.string.app_key));
        // Keep this after super.onCreate, which is where Cocos2dxActivity sets up mFrameLayout.
        TorneRelAdsManager.setActivity(this, mFrameLayout);
    }

    /** Reports a shown ad of any format. */
    public static void exportAd(ILineItem lineItem) {
        // lineItem must be non-null and carry an ad unit, since its id is read before formatAdInfo
        // builds the log text.
        Log.i(TAG, "ad shown: " + TorneRelAdsManager.formatAdInfo(lineItem.getAdUnit().getId(), lineItem));
    }
}
