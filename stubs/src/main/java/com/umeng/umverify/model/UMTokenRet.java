/*
 * Stand-in for Umeng's one-click login SDK, which can't be had here: a result, read from the JSON
 * string that the helper hands its listeners.
 */
package com.umeng.umverify.model;

import org.json.JSONException;
import org.json.JSONObject;

public class UMTokenRet {

    private String code;
    private String token;

    /**
     * Keeps only code and token; the real result also has msg.
     */
    public static UMTokenRet fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        UMTokenRet ret = new UMTokenRet();
        ret.code = object.optString("code", null);
        ret.token = object.optString("token", null);
        return ret;
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
