/*
 * Converts between density-independent pixels and device pixels, and reads the default display's
 * size in pixels. The conversions scale by the display density and round to the nearest pixel.
 */
package com.sellevik.umengphoneauth;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class AppUtils {
    public static int dp2px(Context context, float dpValue) {
        try {
            float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 5dp at
            // density 2.75 is 13.75, plus 0.5 gives 14.25, so the result is 14 where a plain cast
            // would give 13.
            return (int) (dpValue * scale + 0.5f);
        } catch (Exception e) {
            // If the resources can't be read, the value comes back unscaled, as if the density
            // were 1.
            return (int) dpValue;
        }
    }

    public static int px2dp(Context context, float pxValue) {
        try {
            float scale = context.getResources().getDisplayMetrics().density;
            return (int) (pxValue / scale + 0.5f);
        } catch (Exception e) {
            return (int) pxValue;
        }
    }

    public static int getPhoneWidthPixels(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Without a window manager, dm keeps its default values.
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(dm);
        }
        return dm.widthPixels;
    }

    public static int getPhoneHeightPixels(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(dm);
        }
        return dm.heightPixels;
    }
}
