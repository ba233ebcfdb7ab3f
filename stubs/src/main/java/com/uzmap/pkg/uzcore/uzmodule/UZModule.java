/*
 * Stand-in for APICloud's engine, which can't be had here: the base class of a module, bound to
 * the web view that loaded it.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzkit.data.UZWidgetInfo;

public class UZModule {

    private final UZWebView webView;

    public UZModule(UZWebView webView) {
        this.webView = webView;
    }

    public Context context() {
        return webView.getActivity();
    }

    public Activity activity() {
        return webView.getActivity();
    }

    public UZWidgetInfo getWidgetInfo() {
        return webView.getWidgetInfo();
    }

    public String getFeatureValue(String feature, String param) {
        return webView.getFeatureValue(feature, param);
    }

    public void runOnUiThread(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }
}
