/*
 * Bridges a JavaScript module to the Umeng one-tap phone verification SDK. init creates the shared
 * verify helper, starts the environment check and builds the auth-page UI config. open then
 * requests a login token through that page. SDK results arrive on listeners, which turn the result
 * JSON into event objects and send them back through the stored module context with the static
 * callback overloads. init must run before open or close, because both use the helper and UI
 * config that init creates.
 */
package com.sellevik.umengphoneauth;

import android.app.ProgressDialog;

import com.sellevik.umengphoneauth.config.AuthPageConfig;
import com.sellevik.umengphoneauth.config.BaseUIConfig;
import com.sellevik.umengphoneauth.uitls.ExecutorManager;
import com.sellevik.umengphoneauth.uitls.JsParamsUtil;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

public class UmengPhoneAuth extends UZModule {

  /**
   * Starts true and is set false only by the environment-check failure listener. Once it is false,
   * every later open reports openFailed with code 10002 instead of requesting a token.
   */
  private boolean sdkAvailable = true;
  /**
   * Replaced by each init and open call, so all listener events go to the most recent caller's
   * context.
   */
  public UZModuleContext mUZContext;
  public String logo2, token;
  private ProgressDialog mProgressDialog;
  public JsParamsUtil mJsParamsUtil = JsParamsUtil.getInstance();

  /**
   * When true, showLoadingDialog does nothing. It is set from the open call's loadingDialogHide
   * option.
   */
  private boolean LoadingDialogHide = false;
  /**
   * Timeout handed to both the token request and the login-page acceleration. It defaults to 5000,
   * and init overrides it from its timeout option.
   */
  private int _timeout = 5000;

  public UmengPhoneAuth(UZWebView webView) {
    super(webView);
    // The SDK key comes from the app's feature configuration, not from JavaScript, so UMConfigure
    // runs once for each module construction, before any init call.
    String key = getFeatureValue("uMengPhoneAuth", "android_api_key");
    //初始化
    UMConfigure.init(context(), key, "渠道", UMConfigure.DEVICE_TYPE_PHONE, null);


  }

  private UMTokenResultListener mTokenResultListener;
  private AuthPageConfig mUIConfig;
  private UMVerifyHelper mPhoneNumberAuthHelper;
  private UMTokenResultListener mCheckListener;

  public void jsmethod_init(UZModuleContext moduleContext) {
    mUZContext = moduleContext;
    _timeout = moduleContext.optInt("timeout", 5000);
    mCheckListener = new UMTokenResultListener() {
      @Override
      public void onTokenSuccess(String s) {
        try {
          UMTokenRet tokenRet = UMTokenRet.fromJson(s);
          // Only code 600024 counts as available. That code also pre-loads the login page with the
          // stored timeout, and the pre-load's own listener sends a further checkEnvAvailable
          // event.
          if ("600024".equals(tokenRet.getCode())) {
            accelerateLoginPage(_timeout);
            callback(mUZContext, "checkEnvAvailable", Integer.parseInt(tokenRet.getCode()), true);
          } else {
            callback(mUZContext, "checkEnvAvailable", Integer.parseInt(tokenRet.getCode()), false);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }


      }

      @Override
      public void onTokenFailed(String s) {
        // The flag is cleared before the code is parsed, so it stays false even if the result JSON
        // can't be read.
        sdkAvailable = false;
        try {
          UMTokenRet tokenRet = UMTokenRet.fromJson(s);
          callback(mUZContext, "checkEnvAvailable", Integer.parseInt(tokenRet.getCode()), false);

        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    };
    // The helper, its SDK key and the UI config are created only on the first init. Later init
    // calls just update _timeout and mUZContext, which the existing listeners read from the
    // fields.
    if (mPhoneNumberAuthHelper == null) {
      mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(context(), mCheckListener);
      mPhoneNumberAuthHelper.setAuthSDKInfo(moduleContext.optString("auth_key", ""));
      // The result of this check is delivered to mCheckListener.
      mPhoneNumberAuthHelper.checkEnvAvailable(2);
      mUIConfig = BaseUIConfig.init(mUZContext, activity(), mPhoneNumberAuthHelper, getWidgetInfo());

    }


  }

  public void jsmethod_open(UZModuleContext moduleContext) {
    mUZContext = moduleContext;
    // sdkAvailable is still true if the environment check hasn't reported yet, so an early open
    // goes ahead and requests a token.
    if (sdkAvailable) {
      getLoginToken(_timeout);
    } else {
      // Releasing clears the helper's listeners and custom views before the failure is reported.
      mUIConfig.release();
      callback(moduleContext, "openFailed", 10002, false);

    }

  }

  /**
   * Configures the page, installs a fresh token listener, then requests the token. The loading
   * dialog is shown after the request starts, and either listener outcome hides it.
   */
  public void getLoginToken(int timeOut) {
    mUIConfig.configAuthPage();
    mTokenResultListener = new UMTokenResultListener() {
      @Override
      public void onTokenSuccess(final String s) {
        hideLoadingDialog();
        try {
          UMTokenRet tokenRet = UMTokenRet.fromJson(s);
          // Only code 600000 forwards a token as a separate returnToken event. openSuccess is sent
          // for every success result, whatever its code.
          if ("600000".equals(tokenRet.getCode())) {
            token = tokenRet.getToken();
            getResultWithToken(token);
          }
          callback(mUZContext, "openSuccess", Integer.parseInt(tokenRet.getCode()), true);


        } catch (Exception e) {
          e.printStackTrace();
        }

      }

      @Override
      public void onTokenFailed(final String s) {
        hideLoadingDialog();
        try {
          UMTokenRet tokenRet = UMTokenRet.fromJson(s);
          // Code 700000 is not reported as openFailed, but every failure still quits the page and
          // releases the UI config.
          if (!"700000".equals(tokenRet.getCode())) {
            callback(mUZContext, "openFailed", Integer.parseInt(tokenRet.getCode()), false);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        mPhoneNumberAuthHelper.quitLoginPage();
        mUIConfig.release();
      }
    };
    mPhoneNumberAuthHelper.setAuthListener(mTokenResultListener);
    mPhoneNumberAuthHelper.getLoginToken(context(), timeOut);
    // The option is read only when it is present, so a setting from an earlier open persists if a
    // later call leaves it out.
    if (!mUZContext.isNull("loadingDialogHide")) {
      LoadingDialogHide = mUZContext.optBoolean("loadingDialogHide", false);
    }
    showLoadingDialog("正在唤起授权页");
  }

  public void getResultWithToken(final String token) {
    // Runs on ExecutorManager and then posts back to the UI thread, so the token callback into
    // JavaScript is made from the UI thread.
    ExecutorManager.run(new Runnable() {

      @Override
      public void run() {
        runOnUiThread(new Runnable() {

          @Override
          public void run() {
            callback(mUZContext, "returnToken", token, true);
          }
        });
      }
    });

  }

  /**
   * Uses the helper and UI config directly, so init must have run first.
   */
  public void jsmethod_close(UZModuleContext moduleContext) {
    mUIConfig.release();
    mPhoneNumberAuthHelper.quitLoginPage();

  }

  public void accelerateLoginPage(int timeOut) {
    mPhoneNumberAuthHelper.accelerateLoginPage(timeOut,
            new UMPreLoginResultListener() {
              @Override
              public void onTokenSuccess(String vendor) {
                // The vendor is a carrier's name, not a code, so the event carries no code.
                callback(mUZContext, "checkEnvAvailable", -1, true);

              }

              @Override
              public void onTokenFailed(String vendor, String message) {
                callback(mUZContext, "checkEnvAvailable", -1, false);

              }
            });
  }

  /**
   * The dialog is created once and then reused. It is cancelable, so the user can dismiss it
   * before any token result arrives.
   */
  public void showLoadingDialog(String loadingText) {
    if (!LoadingDialogHide) {
      if (mProgressDialog == null) {
        mProgressDialog = new ProgressDialog(context());
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      }

      mProgressDialog.setMessage(loadingText);
      mProgressDialog.setCancelable(true);
      mProgressDialog.show();
    }

  }

  public void hideLoadingDialog() {
    if (mProgressDialog != null) {
      mProgressDialog.dismiss();
    }
  }

  /**
   * A negative errorCode leaves the code key out entirely. All three puts share one try block, so
   * after a JSON error the event is still sent with whatever keys were already added.
   */
  public static void callback(UZModuleContext moduleContext, String eventType, int errorCode, boolean status) {
    JSONObject ret = new JSONObject();
    try {
      ret.put("status", status);
      ret.put("eventType", eventType);
      if (errorCode >= 0) {
        ret.put("code", errorCode);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    moduleContext.success(ret, false);
  }

  public static void callback(UZModuleContext moduleContext, int errorCode, boolean status) {
    JSONObject ret = new JSONObject();
    try {
      ret.put("status", status);
      ret.put("code", errorCode);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    moduleContext.success(ret, false);
  }

  public static void callback(UZModuleContext moduleContext, String eventType, int errorCode, String errorMsg, boolean status) {
    JSONObject ret = new JSONObject();
    try {
      ret.put("status", status);
      ret.put("eventType", eventType);
      ret.put("code", errorCode);
      ret.put("msg", errorMsg);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    moduleContext.success(ret, false);
  }

  /**
   * Used for returnToken: the token string takes the place of a code.
   */
  public static void callback(UZModuleContext moduleContext, String eventType, String token, boolean status) {
    JSONObject ret = new JSONObject();
    try {
      ret.put("status", status);
      ret.put("eventType", eventType);
      ret.put("token", token);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    moduleContext.success(ret, false);
  }
}
