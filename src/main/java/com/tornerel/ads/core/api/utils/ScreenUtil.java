/*
 * Returns the display height in pixels from the context's resources.
 */
package com.tornerel.ads.core.api.utils;

import android.content.Context;

public class ScreenUtil {
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
