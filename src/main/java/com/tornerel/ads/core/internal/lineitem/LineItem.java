/*
 * Parses one fill JSON object into an immutable line item. network and ecpm are required.
 * secondary and tips are optional objects, but when present their own fields are required, so a
 * partial one makes the whole fill fail with JSONException.
 */
package com.tornerel.ads.core.internal.lineitem;

import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.model.Network;
import com.tornerel.ads.core.api.model.SecondaryLineItem;
import com.tornerel.ads.core.internal.adconfig.model.AdUnit;
import com.tornerel.ads.core.internal.adconfig.model.TipsConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The line item the SDK builds from an ad unit's fill: network, eCPM, the optional secondary line item,
 * and the unit's config with its optional tips.
 */
public class LineItem implements ILineItem {
    private final AdUnit adUnit;
    private final AdType adType;
    private final Network network;
    private final double ecpm;
    private final SecondaryLineItem secondaryLineItem;

    public LineItem(String adUnitId, AdType adType, JSONObject fill) throws JSONException {
        this.adType = adType;
        // valueOf needs the exact constant name, such as "TOPON"; any other string throws
        // IllegalArgumentException, which BaseAd treats as a bad fill.
        network = Network.valueOf(fill.getString("network"));
        // getDouble also accepts a numeric string, so "1.5" and 1.5 give the same eCPM.
        ecpm = fill.getDouble("ecpm");
        JSONObject secondary = fill.optJSONObject("secondary");
        secondaryLineItem = secondary == null ? null
                : new SecondaryLineItem(Network.valueOf(secondary.getString("network")), secondary.getDouble("ecpm"));
        JSONObject tips = fill.optJSONObject("tips");
        TipsConfig tipsConfig = null;
        if (tips != null) {
            // Entries are read with getString, so numbers in the array are kept as strings: [3, 5]
            // gives "3" and "5".
            JSONArray ids = tips.getJSONArray("white_list");
            List<String> whiteList = new ArrayList<>();
            for (int i = 0; i < ids.length(); i++)
                whiteList.add(ids.getString(i));
            // style_id is required inside tips, while a missing desc becomes an empty string.
            tipsConfig = new TipsConfig(tips.getInt("style_id"), whiteList, tips.optString("desc"));
        }
        // The unit id comes from the caller, not from the fill.
        adUnit = new AdUnit(adUnitId, tipsConfig);
    }

    @Override
    public AdUnit getAdUnit() {
        return adUnit;
    }

    @Override
    public Network getNetwork() {
        return network;
    }

    @Override
    public SecondaryLineItem getSecondaryLineItem() {
        return secondaryLineItem;
    }

    @Override
    public double getEcpm() {
        return ecpm;
    }

    @Override
    public AdType getAdType() {
        return adType;
    }
}
