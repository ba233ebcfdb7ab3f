/*
 * Stand-in for APICloud's engine, which can't be had here: one JavaScript call, its parameters and
 * its callback.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import java.util.function.Consumer;

import org.json.JSONObject;

public class UZModuleContext {

    private final JSONObject params;
    private final Consumer<JSONObject> callback;

    public UZModuleContext(JSONObject params, Consumer<JSONObject> callback) {
        this.params = params == null ? new JSONObject() : params;
        this.callback = callback;
    }

    public int optInt(String name, int fallback) {
        return params.optInt(name, fallback);
    }

    public String optString(String name, String fallback) {
        return params.optString(name, fallback);
    }

    public boolean optBoolean(String name, boolean fallback) {
        return params.optBoolean(name, fallback);
    }

    public JSONObject optJSONObject(String name) {
        return params.optJSONObject(name);
    }

    public boolean isNull(String name) {
        return params.isNull(name);
    }

    /** Hands ret to the call's callback; this stand-in keeps every callback, whatever delete says. */
    public void success(JSONObject ret, boolean delete) {
        callback.accept(ret);
    }
}
