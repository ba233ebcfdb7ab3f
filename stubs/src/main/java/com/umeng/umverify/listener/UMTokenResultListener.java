/*
 * Stand-in for Umeng's one-click login SDK, which can't be had here: a listener that the module
 * hands the helper.
 */
package com.umeng.umverify.listener;

public interface UMTokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
