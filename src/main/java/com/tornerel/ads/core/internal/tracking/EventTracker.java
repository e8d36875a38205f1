/*
 * Forwards SDK lifecycle events to the EventIo tracking library. init sets up the library's holder
 * from the application context. trackEvent maps a numeric event id to an event name and flattens
 * the JSON payload into a map. It then adds the app id and, when a segment has one, the channel,
 * before sending. Events whose id has no name are silently dropped.
 */
package com.tornerel.ads.core.internal.tracking;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.satori.sdk.io.event.core.openapi.EventIoConfigFactory;
import com.satori.sdk.io.event.core.openapi.EventIoHolder;
import com.tornerel.ads.core.api.TorneRelAds;
import com.tornerel.ads.core.api.segment.Segment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class EventTracker {
    /**
     * Stored by init; trackEvent does not read it, relying on the library holder instead.
     */
    private static Context appContext;

    /**
     * Casts the application context to Application for the config builder; any failure, including
     * that cast, is printed and swallowed.
     */
    public static void init(Context context) {
        if (!isEnabled())
            return;

        try {
            EventTracker.appContext = context.getApplicationContext();
            EventIoHolder.createHolder(EventIoConfigFactory.toBuilder((Application) appContext).build()).fire();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for a null payload or an id that maps to an empty name. Exceptions from the
     * library, for example if init never created a holder, are printed and ignored.
     */
    public static void trackEvent(int eventId, JSONObject json) {
        if (!isEnabled())
            return;

        if (json != null) {
            try {
                String eventName = getEventName(eventId);
                if (!TextUtils.isEmpty(eventName)) {
                    Map<String, Object> hashMap = new HashMap<>();
                    Iterator<String> keys = json.keys();
                    String key;
                    Object value;
                    while (keys.hasNext()) {
                        key = keys.next();
                        value = json.opt(key);
                        // Only one level is flattened. The keys of a nested object go straight
                        // into the map, so they can overwrite a top-level key of the same name
                        // depending on iteration order. Deeper objects are kept as JSONObject
                        // values.
                        if (value instanceof JSONObject) {
                            // Nested objects are flattened into the top-level map
                            JSONObject jsonValue = (JSONObject) value;
                            Iterator<String> subKeys = jsonValue.keys();
                            while (subKeys.hasNext()) {
                                String subKey = subKeys.next();
                                value = jsonValue.opt(subKey);
                                hashMap.put(subKey, value);
                            }
                        } else {
                            hashMap.put(key, value);
                        }
                    }

                    // Put after the payload, so this app id replaces any "appid" the payload
                    // carried.
                    hashMap.put("appid", TorneRelAds.getDefault().getAppId());
                    hashMap.put("", 273);
                    Segment segment = TorneRelAds.getDefault().getSegment();
                    if (segment != null) {
                        String channel = segment.getChannel();
                        if (!TextUtils.isEmpty(channel))
                            hashMap.put("", channel);
                    }

                    EventIoHolder.getHolder().trackEvent(eventName, hashMap);
                }
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Groups ids by phase: 1xxx for init, 2xxx for ad unit and config requests, and 3xxx for line
     * item loading, showing, video and reward. Unknown ids fall to the empty string that
     * trackEvent skips.
     */
    private static String getEventName(int eventId) {
        switch (eventId) {
            // Init:
            case 1000:
                //准备进行初始化
                return "med_app_start";
            case 1001:
                //开始进行初始化
                return "med_sdk_init_start";
            case 1002:
                //初始化完毕
                return "med_sdk_init_end";
            // Load:
            case 2000:
                //开始请求adunit
                return "med_req_adunit_start";
            case 2001:
                //请求adunit结束
                return "med_req_adunit_end";
            case 2002:
                //开始向Taurus请求配置
                return "med_req_adconfig_start";
            case 2003:
                //结束向Taurus请求配置
                return "med_req_adconfig_end";
            // LineItem load:
            case 3000:
                //开始向第三方发起请求
                return "med_req_lineitem_start";
            case 3001:
                //第三方广告返回请求
                return "med_req_lineitem_end";
            case 3002:
                return "";
            // Show:
            case 3004:
                //准备开始展示
                return "med_ad_call_show";
            case 3005:
                return "";
            case 3006:
                return "";
            case 3007:
                return "";
            // Video:
            case 3008:
                //开始播放视频
                return "med_video_play_start";
            case 3009:
                //视频播放完毕
                return "med_video_play_end";
            // Reward:
            case 3010:
                //开始返回激励验证结果
                return "med_reward_result";
            // GM
            case 4001:
                return "med_gm_show_error";
            case 4002:
                // ACC服务
                return "med_accessbility_service";
            default:
                break;
        }

        return "";
    }

    /**
     * Currently always true, so init and trackEvent always proceed.
     */
    private static boolean isEnabled() {
        return true;
    }
}
