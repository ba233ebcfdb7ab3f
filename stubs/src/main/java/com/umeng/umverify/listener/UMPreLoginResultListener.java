/*
 * Stand-in for Umeng's one-click login SDK, which can't be had here: a listener that the module
 * hands the helper.
 */
package com.umeng.umverify.listener;

public interface UMPreLoginResultListener {

    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String message);
}
