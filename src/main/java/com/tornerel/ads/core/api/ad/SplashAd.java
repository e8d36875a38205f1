package com.tornerel.ads.core.api.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.tornerel.ads.core.api.listener.newapi.AdListener;
import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.internal.ad.BaseAd;
import com.tornerel.ads.core.internal.ad.ShowCallback;
import com.tornerel.ads.core.internal.lineitem.LineItem;

import adnetwork.AdNetwork;

/**
 * A splash ad: a ready ad fills the container it is shown in, with a close control.
 */
public class SplashAd extends BaseAd<AdListener> {
    public SplashAd(Context context) {
        super(context, AdType.SPLASH);
    }

    public void show(ViewGroup container, String sceneId) {
        LineItem item = lineItem;
        if (item == null)
            return;
        lineItem = null;
        LogUtil.d("SplashAd", "show " + item.getAdUnit().getId() + " in scene " + sceneId);
        track(3004, item.getAdUnit().getId(), item);
        container.addView(AdNetwork.render(context, adType.name(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true, new ShowCallback(this, item)));
    }
}
