/*
 * Builds a customised auth page from the JavaScript options held in the stored module context.
 * configAuthPage installs a click listener that forwards SDK control clicks as click events. It
 * then registers a switch link, an optional number logo and a back arrow as custom views. Last, it
 * sets the page's UI config with privacy, checkbox, status-bar and orientation settings. Each view
 * builder reads one option object and converts its dp values with AppUtils.dp2px. configAuthPage
 * and getBitmap both use mUmengPhoneAuth to resolve widget paths, so it has to be set before
 * either runs.
 */
package com.sellevik.umengphoneauth.config;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sellevik.umengphoneauth.AppUtils;
import com.sellevik.umengphoneauth.R;
import com.sellevik.umengphoneauth.UmengPhoneAuth;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMCustomInterface;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthUIConfig;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomViewConfig extends BaseUIConfig {
    /**
     * Source of every option read here. It is the context passed at construction, so options from
     * later JavaScript calls don't reach this object.
     */
    private UZModuleContext mModuleContext;
    /**
     * Public and not set by the constructor. It is used to get the widget info when image paths
     * are resolved.
     */
    public UmengPhoneAuth mUmengPhoneAuth;


    public CustomViewConfig(UZModuleContext moduleContext, Activity activity, UMVerifyHelper authHelper) {
        super(activity, authHelper);
        mModuleContext = moduleContext;
    }

    /***
     * 初始化切换其他登录方式的控件
     */
    @Override
    protected View initSwitchView(int height) {

        final TextView switchView = new TextView(mContext);
        // Reads the secondBtn object. The text, color and each margin fall back to defaults, and
        // top defaults to the height argument.
        JSONObject mConfig = mModuleContext.optJSONObject("secondBtn");
        String text = mConfig.optString("text", "其他手机号登录");
        int top = mConfig.optInt("top", height);
        int left = mConfig.optInt("left", 0);
        int right = mConfig.optInt("right", 0);
        int bottom = mConfig.optInt("bottom", 0);
        String color = mConfig.optString("color", "#333333");
        // A color string that parseColor can't read makes it throw IllegalArgumentException out of
        // this method.
        int color_int = Color.parseColor(color);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AppUtils.dp2px(mContext, 50));
        // Margins are given in dp: a top of 400 at density 2 becomes 400 × 2 + 0.5 = 800.5, which
        // casts to 800px.
        layoutParams.setMargins(AppUtils.dp2px(mContext, left), AppUtils.dp2px(mContext, top), AppUtils.dp2px(mContext, right), AppUtils.dp2px(mContext, bottom));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        switchView.setText(text);
        switchView.setTextColor(color_int);
        switchView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        switchView.setLayoutParams(layoutParams);
        return switchView;
    }

    @Override
    public void configAuthPage() {
        // Every control click ends in a click event that carries the SDK code as an integer. Only
        // codes 700000 and 700002 get extra handling first.
        mAuthHelper.setUIClickListener(new UMAuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonString) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonString);
                    switch (code) {
                        // Closes the auth page and also finishes the host activity.
                        case "700000":
                            mAuthHelper.quitLoginPage();
                            mActivity.finish();
                            break;
                        case "700002":
                            // getBoolean throws JSONException when isChecked is absent, which
                            // jumps to the catch below, and the click is still reported there.
                            boolean checkBoxIsChecked = jsonObj.getBoolean("isChecked");
                            if (!checkBoxIsChecked) {
                                Toast.makeText(mContext, "同意服务条款才可以登录", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        default:
                            break;

                    }
                } catch (JSONException e) {
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("status", true);
                        ret.put("eventType", "click");
                        // A non-numeric code makes parseInt throw NumberFormatException, which the
                        // JSONException handlers don't catch.
                        ret.put("code", Integer.parseInt(code));
                        mModuleContext.success(ret, false);
                    } catch (JSONException eb) {
                        eb.printStackTrace();
                    }
                    return;
                }
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("eventType", "click");
                    ret.put("code", Integer.parseInt(code));
                    mModuleContext.success(ret, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


        // Earlier registrations are removed first, so calling configAuthPage again doesn't stack
        // duplicate views.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        // The switch link sits in the page body, with a top margin of 400dp unless secondBtn.top
        // overrides it. Tapping it sends a click event with the fixed code 70001.
        mAuthHelper.addAuthRegistViewConfig("switch_msg", new UMAuthRegisterViewConfig.Builder()
                .setView(initSwitchView(400))
                .setRootViewId(UMAuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY)
                .setCustomInterface(new UMCustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        JSONObject ret = new JSONObject();
                        try {
                            ret.put("status", true);
                            ret.put("eventType", "click");
                            ret.put("code", 70001);
                            mModuleContext.success(ret, false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .build());
        // The number logo is added only when numberlogoHide is explicitly false. Its tap handler
        // does nothing.
        boolean numberlogoHide = mModuleContext.optBoolean("numberlogoHide", true);
        if (!numberlogoHide) {
            mAuthHelper.addAuthRegistViewConfig("number_logo", new UMAuthRegisterViewConfig.Builder()
                    .setView(initNumberLogoView())
                    .setRootViewId(UMAuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_NUMBER)
                    .setCustomInterface(new UMCustomInterface() {
                        @Override
                        public void onClick(Context context) {

                        }
                    })
                    .build());
        }
        // The back arrow goes in the title bar. Tapping it quits the page and finishes the
        // activity, just as code 700000 does.
        mAuthHelper.addAuthRegistViewConfig("back_btn", new UMAuthRegisterViewConfig.Builder()
                .setView(initBackBtn())
                .setRootViewId(UMAuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_TITLE_BAR)
                .setCustomInterface(new UMCustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        mAuthHelper.quitLoginPage();
                        mActivity.finish();
                    }
                })
                .build());
        int orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // On exactly API level 26, the page follows the orientation of the activity behind it
        // instead of using sensor portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        // PrivacyOne and checkbox are read as objects. Missing keys inside them fall back to the
        // defaults given here.
        JSONObject PrivacyOne = mModuleContext.optJSONObject("PrivacyOne");
        String PrivacyOne_title = PrivacyOne.optString("title", "《用户协议和隐私政策》");
        String PrivacyOne_url = PrivacyOne.optString("url", "https://m.example");
        String PrivacyOne_color = PrivacyOne.optString("color", "#FFC30E");
        int PrivacyOne_color_int = Color.parseColor(PrivacyOne_color);
        JSONObject checkboxJson = mModuleContext.optJSONObject("checkbox");
        boolean checkboxHide = checkboxJson.optBoolean("checkboxHide", false);
        String checkedImgPath = checkboxJson.optString("checkedImgPath", null);
        // makeRealPath resolves each image path against the module's widget info.
        checkedImgPath = UZUtility.makeRealPath(checkedImgPath, mUmengPhoneAuth.getWidgetInfo());
        String uncheckedImgPath = checkboxJson.optString("uncheckedImgPath", null);
        uncheckedImgPath = UZUtility.makeRealPath(uncheckedImgPath, mUmengPhoneAuth.getWidgetInfo());
        String logo = checkboxJson.optString("logo", null);
        logo = UZUtility.makeRealPath(logo, mUmengPhoneAuth.getWidgetInfo());
        String loginBg = checkboxJson.optString("loginBg", null);
        loginBg = UZUtility.makeRealPath(loginBg, mUmengPhoneAuth.getWidgetInfo());

        //是否隐藏切换账号按钮
        boolean switchAccHide = mModuleContext.optBoolean("switchAccHide", true);
        int numbersize = mModuleContext.optInt("numbersize", 20);
        // Privacy text is gray with the configured link color. The agreement starts unchecked, so
        // code 700002 shows the toast until the user ticks the box. The background, logo, checkbox
        // and login-button images are named by resource strings.
        mAuthHelper.setAuthUIConfig(new UMAuthUIConfig.Builder()
                .setAppPrivacyOne(PrivacyOne_title, PrivacyOne_url)
                .setAppPrivacyColor(Color.GRAY, PrivacyOne_color_int)
                .setSwitchAccHidden(switchAccHide)
                .setPrivacyState(false)
                //状态栏
                .setLightColor(true).setNavReturnHidden(true).setStatusBarColor(Color.TRANSPARENT)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setNumberSize(numbersize)
                //自定义页面弹出与消失动画
                .setAuthPageActIn("fullport_inactivity", "fullport_outactivity")
                .setAuthPageActOut("fullport_inactivity", "fullport_outactivity")
                //隐私栏文字
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")

                //设置授权页背景
                .setPageBackgroundPath("page_background_color")
                //设置logo标志
                .setLogoImgPath("logo")
                //是否隐藏勾选框
                .setCheckboxHidden(checkboxHide)
                .setUncheckedImgPath("unchecked")
                .setCheckedImgPath("checked")
                .setLogBtnBackgroundPath("login_btn_bg").setScreenOrientation(orientation)
                .create());

    }

    /**
     * 初始化数字控件
     */
    protected ImageView initNumberLogoView() {
        // Reads numberlogo, which defaults to a 30x30dp box with a 100dp left margin and a 50dp
        // top margin. The image is the bundled phone drawable, stretched to the box with FIT_XY.
        JSONObject mConfig = mModuleContext.optJSONObject("numberlogo");
        int top = mConfig.optInt("top", 50);
        int left = mConfig.optInt("left", 100);
        int right = mConfig.optInt("right", 0);
        int bottom = mConfig.optInt("bottom", 0);
        int w = mConfig.optInt("w", 30);
        int h = mConfig.optInt("h", 30);
        String path = mConfig.optString("path", null);

        ImageView logoView = new ImageView(mContext);
        logoView.setImageResource(R.drawable.phone);
        logoView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Size and margins are in dp: 30dp at density 3 becomes 90.5, which casts to 90px.
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(AppUtils.dp2px(mContext, w), AppUtils.dp2px(mContext, h));
        lps.setMargins(AppUtils.dp2px(mContext, left), AppUtils.dp2px(mContext, top), AppUtils.dp2px(mContext, right), AppUtils.dp2px(mContext, bottom));
        logoView.setLayoutParams(lps);
        return logoView;
    }

    /**
     * 初始化返回按钮
     */
    protected ImageView initBackBtn() {
        // Reads backArrow, which defaults to a 20x20dp box with a 12dp left margin, showing the
        // bundled back_arrow drawable.
        JSONObject mConfig = mModuleContext.optJSONObject("backArrow");
        int top = mConfig.optInt("top", 0);
        int left = mConfig.optInt("left", 12);
        int right = mConfig.optInt("right", 0);
        int bottom = mConfig.optInt("bottom", 0);
        int w = mConfig.optInt("w", 20);
        int h = mConfig.optInt("h", 20);
        String path = mConfig.optString("path", null);
        ImageView logoView = new ImageView(mContext);
        logoView.setImageResource(R.drawable.back_arrow);
        logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(AppUtils.dp2px(mContext, w), AppUtils.dp2px(mContext, h));
        // Pinned to the parent's left edge and centred vertically.
        lps.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        lps.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        lps.setMargins(AppUtils.dp2px(mContext, left), AppUtils.dp2px(mContext, top), AppUtils.dp2px(mContext, right), AppUtils.dp2px(mContext, bottom));
        logoView.setLayoutParams(lps);
        return logoView;
    }

    /**
     * Returns null for an empty path, for a stream that fails to open, or for data that can't be
     * decoded. The path is resolved against the widget info before it is opened.
     */
    protected Bitmap getBitmap(String path) {
        Bitmap bitmap = null;
        InputStream inputStream = null;
        if (!TextUtils.isEmpty(path)) {
            path = UZUtility.makeRealPath(path, mUmengPhoneAuth.getWidgetInfo());
            try {
                inputStream = UZUtility.guessInputStream(path);
                bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The stream is closed after decoding whether or not the decode produced a bitmap. If
        // opening threw, inputStream is still null and nothing is closed.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
