/*
 * Stand-in for Umeng's one-click login SDK, which can't be had here: a listener that the module
 * hands the helper.
 */
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMAuthUIControlClickListener {

    void onClick(String code, Context context, String json);
}
