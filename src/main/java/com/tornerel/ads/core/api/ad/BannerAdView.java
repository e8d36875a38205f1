/*
 * A FrameLayout banner that wraps a BaseAd of type BANNER and forwards the unit id, listener and
 * load to it. On each fill, the onLoaded hook clears the view and adds the network's rendered
 * creative. The creative is sized from the chosen BannerAdSize, converted from dp to pixels, and a
 * ShowCallback passes its events to the listener. The size is read at fill time, so setAdSize
 * affects only later fills.
 */
package com.tornerel.ads.core.api.ad;

import android.content.Context;
import android.widget.FrameLayout;

import com.tornerel.ads.core.api.ad.config.AdSize;
import com.tornerel.ads.core.api.listener.newapi.AdListener;
import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.api.model.BannerAdSize;
import com.tornerel.ads.core.internal.ad.BaseAd;
import com.tornerel.ads.core.internal.ad.ShowCallback;
import com.tornerel.ads.core.internal.lineitem.LineItem;

import adnetwork.AdNetwork;

/**
 * A banner: each load puts the filled creative, at the set size, in this view; it is shown once laid out.
 */
public class BannerAdView extends FrameLayout {
    private final BaseAd<AdListener> ad;
    /**
     * Used when setAdSize is never called.
     */
    private BannerAdSize adSize = BannerAdSize.BANNER_320_50;

    public BannerAdView(Context context) {
        super(context);
        ad = new BaseAd<AdListener>(context, AdType.BANNER) {
            @Override
            protected void onLoaded(LineItem item) {
                float density = getResources().getDisplayMetrics().density;
                // Each fill replaces the previous creative instead of stacking a second one.
                removeAllViews();
                AdSize size = adSize.getAdSize();
                // At density 2.75 the 320 by 50 default gives 880 by 138 pixels, because
                // Math.round turns 137.5 into 138.
                addView(AdNetwork.render(getContext(), adType.name(), Math.round(size.getWidth() * density),
                        Math.round(size.getHeight() * density), false, new ShowCallback(this, item)));
            }
        };
    }

    public void setAdUnitId(String adUnitId) {
        ad.setAdUnitId(adUnitId);
    }

    public void setAdSize(BannerAdSize adSize) {
        this.adSize = adSize;
    }

    public void setADListener(AdListener listener) {
        ad.setADListener(listener);
    }

    public void loadAd() {
        ad.loadAd();
    }
}
