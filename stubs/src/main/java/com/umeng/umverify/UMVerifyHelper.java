/*
 * Stand-in for Umeng's one-click login SDK, a sign-in service that can't be had here. It keeps what
 * the module hands it, answers its listeners on the main thread after each call returns, and keeps
 * the auth page as state: open or not, with its privacy checkbox. tap plays a person's taps on the
 * open page; current gives the example and the tests the helper that the module holds.
 */
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class UMVerifyHelper {

    public static final String CODE_TOKEN = "600000";
    public static final String CODE_PAGE_OPENED = "600001";
    public static final String CODE_ENV_READY = "600024";
    /** This stand-in's own code for a call made without an auth key. */
    public static final String CODE_NO_AUTH_KEY = "600090";
    public static final String CODE_BACK = "700000";
    public static final String CODE_LOGIN = "700002";
    public static final String CODE_CHECKBOX = "700003";
    public static final String CODE_PRIVACY = "700004";
    /** The carrier that this stand-in plays. */
    public static final String VENDOR = "stand-in";

    private static UMVerifyHelper current;

    private final Context context;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final Map<String, UMAuthRegisterViewConfig> registeredViews = new LinkedHashMap<>();
    private UMTokenResultListener authListener;
    private UMAuthUIControlClickListener uiClickListener;
    private UMAuthUIConfig authUIConfig;
    private String authKey;
    private boolean pageOpen;
    private boolean checked;

    private UMVerifyHelper(Context context, UMTokenResultListener listener) {
        this.context = context;
        this.authListener = listener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        current = new UMVerifyHelper(context, listener);
        return current;
    }

    /** The helper that getInstance gave last. */
    public static UMVerifyHelper current() {
        return current;
    }

    public void setAuthSDKInfo(String authKey) {
        this.authKey = authKey;
    }

    private boolean hasAuthKey() {
        return authKey != null && !authKey.isEmpty();
    }

    public void checkEnvAvailable(int type) {
        // The answer depends on the auth key alone, unlike the real SDK, which checks the SIM card
        // and the mobile network.
        answer(authListener, hasAuthKey() ? CODE_ENV_READY : CODE_NO_AUTH_KEY, null, hasAuthKey());
    }

    /** Answers with the carrier's name, as text, or with a text message when it fails. */
    public void accelerateLoginPage(int timeout, final UMPreLoginResultListener listener) {
        final boolean ready = hasAuthKey();
        mainThread.post(() -> {
            if (ready) {
                listener.onTokenSuccess(VENDOR);
            } else {
                listener.onTokenFailed(VENDOR, "no auth key");
            }
        });
    }

    /** Opens the auth page, its checkbox starting at the config's privacy state. */
    public void getLoginToken(Context context, int timeout) {
        if (!hasAuthKey()) {
            answer(authListener, CODE_NO_AUTH_KEY, null, false);
            return;
        }
        // No page is shown and nothing reaches a carrier; only the pageOpen flag changes, unlike
        // the real SDK, which opens its login activity.
        pageOpen = true;
        checked = Boolean.TRUE.equals(setting("PrivacyState"));
        answer(authListener, CODE_PAGE_OPENED, null, true);
    }

    public void quitLoginPage() {
        pageOpen = false;
    }

    public void setAuthListener(UMTokenResultListener listener) {
        authListener = listener;
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        authUIConfig = config;
    }

    public void addAuthRegistViewConfig(String id, UMAuthRegisterViewConfig config) {
        registeredViews.put(id, config);
    }

    public void removeAuthRegisterViewConfig() {
        registeredViews.clear();
    }

    /** Nothing here adds an XML config, so there is none to clear. */
    public void removeAuthRegisterXmlConfig() {
    }

    /**
     * A person's tap on the open page: the id of a registered view clicks that view, a 7000xx
     * code is one of the page's own controls. Nothing happens while no page is open.
     */
    public void tap(String what) {
        if (!pageOpen) {
            return;
        }
        UMAuthRegisterViewConfig view = registeredViews.get(what);
        if (view != null) {
            view.getView().performClick();
            return;
        }
        Map<String, Object> json = new HashMap<>();
        if (CODE_CHECKBOX.equals(what)) {
            checked = !checked;
        }
        if (CODE_LOGIN.equals(what) || CODE_CHECKBOX.equals(what)) {
            json.put("isChecked", checked);
        }
        List<?> privacy = (List<?>) setting("AppPrivacyOne");
        if (CODE_PRIVACY.equals(what) && privacy != null) {
            json.put("name", privacy.get(0));
            json.put("url", privacy.get(1));
        }
        if (uiClickListener != null) {
            uiClickListener.onClick(what, context, new JSONObject(json).toString());
        }
        if (CODE_LOGIN.equals(what) && checked) {
            // The token is a fresh random UUID, not one issued by a carrier as in the real SDK.
            answer(authListener, CODE_TOKEN, UUID.randomUUID().toString(), true);
        } else if (CODE_BACK.equals(what)) {
            answer(authListener, CODE_BACK, null, false);
        }
    }

    private Object setting(String name) {
        return authUIConfig == null ? null : authUIConfig.get(name);
    }

    private void answer(final UMTokenResultListener listener, String code, String token, final boolean success) {
        Map<String, Object> ret = new HashMap<>();
        ret.put("code", code);
        if (token != null) {
            ret.put("token", token);
        }
        final String json = new JSONObject(ret).toString();
        mainThread.post(() -> {
            if (listener != null && success) {
                listener.onTokenSuccess(json);
            } else if (listener != null) {
                listener.onTokenFailed(json);
            }
        });
    }

    public boolean isPageOpen() {
        return pageOpen;
    }

    public UMTokenResultListener getAuthListener() {
        return authListener;
    }

    public UMAuthUIControlClickListener getUIClickListener() {
        return uiClickListener;
    }

    public UMAuthUIConfig getAuthUIConfig() {
        return authUIConfig;
    }

    public Map<String, UMAuthRegisterViewConfig> getRegisteredViews() {
        return registeredViews;
    }
}
