/*
 * Shared base for auth-page UI setups. It holds the verify helper, the host activity and that
 * activity's application context. The static factory builds the concrete setup. release undoes
 * what a configAuthPage registers by clearing the helper's listeners and custom views.
 */
package com.sellevik.umengphoneauth.config;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellevik.umengphoneauth.AppUtils;
import com.umeng.umverify.UMVerifyHelper;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.data.UZWidgetInfo;

public abstract class BaseUIConfig implements AuthPageConfig {


    public UMVerifyHelper mAuthHelper;
    public Context mContext;
    public Activity mActivity;
    public int mScreenWidthDp;
    public int mScreenHeightDp;

    /**
     * Returns a new FullPortConfig on every call, passing it the module context and the widget
     * info.
     */
    public static AuthPageConfig init(UZModuleContext moduleContext, Activity activity, UMVerifyHelper authHelper, UZWidgetInfo widgetInfo) {
        return new FullPortConfig(moduleContext, activity, authHelper, widgetInfo);
    }

    public BaseUIConfig(Activity activity, UMVerifyHelper authHelper) {
        mActivity = activity;
        // Views are built with the application context, while the activity is kept so that
        // subclasses can finish it.
        mContext = activity.getApplicationContext();
        mAuthHelper = authHelper;
    }

    /**
     * 初始化切换其他登录方式控件
     */
    protected View initSwitchView(int height) {

        TextView switchView = new TextView(mContext);
        // The view is 50dp tall and centred horizontally, and the height argument becomes its top
        // margin in dp.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AppUtils.dp2px(mContext, 50));
        layoutParams.setMargins(0, AppUtils.dp2px(mContext, height), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        switchView.setText("其他手机号登录");
        switchView.setTextColor(Color.BLACK);
        switchView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        switchView.setLayoutParams(layoutParams);
        return switchView;
    }


    @Override
    public void release() {
        // Clearing the auth listener also detaches the token listener that
        // UmengPhoneAuth.getLoginToken installs.
        mAuthHelper.setAuthListener(null);
        mAuthHelper.setUIClickListener(null);
        mAuthHelper.removeAuthRegisterViewConfig();
        mAuthHelper.removeAuthRegisterXmlConfig();
    }

    @Override
    public void onResume() {

    }
}
