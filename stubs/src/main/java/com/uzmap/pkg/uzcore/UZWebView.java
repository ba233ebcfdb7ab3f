/*
 * Stand-in for APICloud's engine, which can't be had here: the page that loads a module. It holds
 * the Activity it lives in, the widget and the app's feature settings, as
 * {"feature": {"param": "value"}}.
 */
package com.uzmap.pkg.uzcore;

import android.app.Activity;

import com.uzmap.pkg.uzkit.data.UZWidgetInfo;

import org.json.JSONObject;

public class UZWebView {

    final Activity activity;
    final UZWidgetInfo widgetInfo;
    final JSONObject features;

    public UZWebView(Activity activity, UZWidgetInfo widgetInfo, JSONObject features) {
        this.activity = activity;
        this.widgetInfo = widgetInfo;
        this.features = features;
    }

    public Activity getActivity() {
        return activity;
    }

    public UZWidgetInfo getWidgetInfo() {
        return widgetInfo;
    }

    /** The value of param under feature, or null when either is absent. */
    public String getFeatureValue(String feature, String param) {
        JSONObject settings = features == null ? null : features.optJSONObject(feature);
        return settings == null || settings.isNull(param) ? null : settings.optString(param);
    }
}
