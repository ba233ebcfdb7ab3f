/*
 * Stand-in for Umeng's SDK, a sign-in service that can't be had here: its start-up call, which
 * only logs the app key that it was given.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    /**
     * deviceType and pushSecret go unused, unlike in the real init.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init with app key " + appKey + ", channel " + channel);
    }
}
