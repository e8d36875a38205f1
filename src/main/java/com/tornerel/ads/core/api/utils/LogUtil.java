/*
 * Wraps android.util.Log behind one static flag that starts false, so debug and error lines are
 * dropped until setEnabled(true) is called.
 */
package com.tornerel.ads.core.api.utils;

import android.util.Log;

/**
 * The SDK's log: silent unless TorneRelAds.setLogEnable(true) turned it on.
 */
public class LogUtil {
    private static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        LogUtil.enabled = enabled;
    }

    public static void d(String tag, String msg) {
        if (enabled)
            Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (enabled)
            Log.e(tag, msg);
    }
}
