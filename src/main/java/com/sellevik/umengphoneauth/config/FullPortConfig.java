/*
 * Turns the script's JSON parameters into a full-screen portrait layout for the phone-number auth
 * page and hands it to the verify helper. The constructor only seeds defaults. configAuthPage then
 * overrides them group by group from the module context, registers an extra button built by
 * initSwitchView, and installs a click listener that reports clicks back to the script as BtnCode
 * events. It finishes by building one UMAuthUIConfig from the fields. The fields persist across
 * calls, so a group missing from the parameters keeps whatever an earlier call or the constructor
 * left there.
 */
package com.sellevik.umengphoneauth.config;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sellevik.umengphoneauth.AppUtils;
import com.sellevik.umengphoneauth.UmengPhoneAuth;
import com.sellevik.umengphoneauth.uitls.SelectorUtils;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMCustomInterface;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthUIConfig;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;
import com.uzmap.pkg.uzkit.data.UZWidgetInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  全屏竖屏样式
 
    "navBar": {
        "bgcolor": "#FFFFFF",   导航栏背景颜色
        "color": "#333333",     导航栏字体颜色
        "size": 16,             导航栏字体大小
        "hide": false,          导航栏是否隐藏
        "navText": "",          导航栏title，默认空
    },
    "webnavBar": {
        "bgcolor": "#FFFFFF",   网页授权页导航栏背景颜色
        "color": "#333333",     网页授权页导航栏字体颜色
        "size": 16,             网页授权页导航栏字体大小
    },
    "webViewStatusBar": {
        "color": "#FFFFFF"      网页授权页状态栏颜色
    },
    "backArrow": {              返回按钮 
        "path": null,       路径，默认返回按钮
        "w": 20,                宽
        "h": 20,                高
        "scaleType": CENTER_INSIDE
    },
    "loginBg": {
        "bg": {"press":null,"focus":null,"disable":null,"normal":null}, 背景图片
        "bgcolor": {"press":"#FFC30E","focus":"","disable":"","normal":"","radius":6},  背景颜色
    },
    "statusBar": { 
        "color": "#FFFFFF",     状态栏颜色
        "hide": false,          状态栏是否隐藏
        "statusBarFlag":"FullScreen",  FullScreen：4(默认) ProFile：1 LayOut:1024 Visible:0 Invisible:4
        "lightColor":true       状态栏是否亮色调
    },    
    "checkbox": {
        "checkboxHide": false,                          协议选择框是否隐藏
        "checkedImgPath": "checked",           协议选择框选中状态图标
        "uncheckedImgPath": "unchecked",   协议选择框未选中状态图标
        "checked": false                                协议选择框默认选中状态
    },
    "logo": "res://logo",                     LOGO路径 默认是logo
    "switchAccHide": true,                          切换账号按钮是否隐藏 
    "PrivacyOne": {
        "title": "《用户协议和隐私政策》",   授权页协议名称
        "color": "#FFC30E",                 授权页协议字体颜色
        "url": ""                           授权页协议链接
    },
    "secondBtn":{"text":"其他手机号登录","top":10,"left":10,"right":10,"bottom":10,"w":10,"h":10,"color":"#FFC30E",
        "bg":{
            "press":"res://d",
            "focus":"res://d",
            "disable":"res://d",
            "normal":"res://d",
        },
    },
    "numbersize": 20,           取号显示手机号字号大小
 */
public class FullPortConfig extends BaseUIConfig {
    /**
     * Tag for the log lines written by the click listener in configAuthPage.
     */
    private final String TAG = "全屏竖屏样式";
    /**
     * Images loaded from script-supplied files. Each stays null while the matching path field
     * holds a built-in resource name. second_btn_bg_drawable is set only by initSwitchView.
     */
    private Drawable FileLogo, uncheckedImgDrawable, checkedImgDrawable, backArrowDrawable, login_btn_bg_drawable,second_btn_bg_drawable;
    /**
     * Image fields hold either a real file path resolved through makeRealPath or a built-in
     * resource name such as "checked". The remaining fields hold page text and the protocol link.
     */
    private String logoPath, uncheckedImgPath, checkedImgPath, backArrowPath, login_btn_bg, PrivacyTxt, PrivacyUrl, navText;
    /**
     * Color fields are ARGB ints produced by Color.parseColor. StatusBarUIFlag holds a single
     * View.SYSTEM_UI_FLAG_* value. The width, height and size fields are plain numbers handed to
     * the builder unchanged.
     */
    private int PrivacyColor, backArrowWidth, backArrowHeight, statusBarcolor, StatusBarUIFlag, webViewstatusBarcolor, navColor, navTextColor, navTextSize, webnavColor, webnavTextColor, webnavTextSize, numbersize;
    private boolean PrivacyState, switchAccHide, checkboxHide, statusBarHide, navBarHide, LightColor;
    /**
     * Scale type for the back-arrow image, chosen from the backArrow.scaleType string.
     */
    private ImageView.ScaleType mScaleType;
    private JSONObject ret = new JSONObject();
    /**
     * Supplies every parameter read here and is the channel through which click events go back to
     * the script.
     */
    private UZModuleContext mModuleContext;
    /**
     * Passed to UZUtility.makeRealPath so script-relative image paths resolve to real files.
     */
    private UZWidgetInfo mwidgetInfo;
    public UmengPhoneAuth mUmengPhoneAuth;
    /**
     * Reads no parameters; it only stores defaults and the two contexts, so configAuthPage must
     * run before any parameter takes effect.
     */
    public FullPortConfig(UZModuleContext moduleContext, Activity activity, UMVerifyHelper authHelper, UZWidgetInfo widgetInfo) {
        super(activity, authHelper);
        PrivacyTxt = "《用户协议和隐私政策》";
        PrivacyUrl = "https://privacy.example";
        PrivacyColor = Color.parseColor("#FFC30E");
        checkboxHide = false;
        checkedImgPath = "checked";
        uncheckedImgPath = "unchecked";
        logoPath = "logo";
        login_btn_bg = "login_btn_bg";
        switchAccHide = true;
        numbersize = 20;
        backArrowPath = "back_arrow";
        backArrowWidth = 20;
        backArrowHeight = 20;
        statusBarcolor = Color.parseColor("#FFFFFF");
        // Same flag that the "FullScreen", "Invisible" and unknown statusBarFlag values select
        // later.
        StatusBarUIFlag = View.SYSTEM_UI_FLAG_FULLSCREEN;
        webViewstatusBarcolor = Color.parseColor("#FFFFFF");
        statusBarHide = false;
        navBarHide = false;
        navText = "";
        navColor = Color.parseColor("#FFFFFF");
        webnavColor = Color.parseColor("#FFFFFF");
        navTextColor = Color.parseColor("#333333");
        webnavTextColor = Color.parseColor("#333333");
        navTextSize = 16;
        webnavTextSize = 16;
        PrivacyState = false;
        mScaleType = ImageView.ScaleType.CENTER_INSIDE;
        LightColor = true;
        this.mModuleContext = moduleContext;
        this.mwidgetInfo = widgetInfo;
    }

    /**
     * Builds the centered "other phone number" button from the optional secondBtn object. Sizes
     * and margins are given in dp and the text size in sp. The button is returned unattached;
     * configAuthPage registers it with the helper.
     */
    @Override
    protected View initSwitchView(int mPhoneNumBottomY) {
        Button otherPhone = new Button(mContext);
        // Without a secondBtn object in the parameters, every option below takes its default.
        JSONObject secondBtn = mModuleContext.optJSONObject("secondBtn");
        if (secondBtn == null) {
            secondBtn = new JSONObject();
        }
        String text = secondBtn.optString("text", "其他手机号登录");
        // The caller passes 400, so a missing "top" gives a 400dp top margin.
        int top = secondBtn.optInt("top", mPhoneNumBottomY);
        int left = secondBtn.optInt("left", 0);
        int right = secondBtn.optInt("right", 0);
        int bottom = secondBtn.optInt("bottom", 0);
        // Text size in sp, applied below with COMPLEX_UNIT_SP.
        int size = secondBtn.optInt("size", 14);
        int w = secondBtn.optInt("w", 0);
        int h = secondBtn.optInt("h", 0);
        // A width of 0 or a missing width means wrap the text. Any other value is in dp; for
        // example, w=120 becomes dp2px(120) pixels.
        if(w==0){
            w=RelativeLayout.LayoutParams.WRAP_CONTENT;
        }else{
            w=AppUtils.dp2px(mContext, w);
        }
        // A missing or zero height gives a fixed 50dp rather than wrapping.
        if(h==0){
            h=AppUtils.dp2px(mContext,50.0F);
        }else{
            h=AppUtils.dp2px(mContext, h);
        }
        // An unparsable color string makes Color.parseColor throw IllegalArgumentException, which
        // nothing here catches.
        int color = Color.parseColor(secondBtn.optString("color","#333333"));
        JSONObject bg = secondBtn.optJSONObject("bg");
        // With no bg object, or an empty one, second_btn_bg_drawable keeps its previous value,
        // which is null before any image was set.
        if(bg!=null&&bg.length()>0){
            String press = null;
            String focus = null;
            String disable = null;
            String normal = null;
            // last non-empty path, used when only one image is given
            String last = null;
            // optString without a default returns "" for a missing key, so the isEmpty test is
            // what skips absent states.
            if(bg.optString("press")!=null&&!bg.optString("press").isEmpty()){
                press = UZUtility.makeRealPath(bg.optString("press"), mwidgetInfo);
                last = press;
            }
            if(bg.optString("focus")!=null&&!bg.optString("focus").isEmpty())
            {
                focus = UZUtility.makeRealPath(bg.optString("focus"), mwidgetInfo);
                last = focus;
            }
            if(bg.optString("disable")!=null&&!bg.optString("disable").isEmpty())
            {
                disable = UZUtility.makeRealPath(bg.optString("disable"), mwidgetInfo);
                last = disable;
            }
            if(bg.optString("normal")!=null&&!bg.optString("normal").isEmpty())
            {
                normal = UZUtility.makeRealPath(bg.optString("normal"), mwidgetInfo);
                last = normal;
            }
            // The choice counts keys, including keys with empty values. For example,
            // {"normal":"a.png","press":""} has length 2 and goes to the selector with only normal
            // set, while {"normal":"a.png"} has length 1 and loads as a plain bitmap.
            if(bg.length()>=2){
                second_btn_bg_drawable = SelectorUtils.setBgDrawableBmp(press, focus, disable, normal);
            }else{
                // With a single key, last holds that key's resolved path.
                second_btn_bg_drawable = new BitmapDrawable(UZUtility.getLocalImage(last));
            }
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
        // All four margins are converted from dp; for example, left=10 becomes dp2px(10).
        layoutParams.setMargins(AppUtils.dp2px(mContext, left), AppUtils.dp2px(mContext, top),
                AppUtils.dp2px(mContext, right), AppUtils.dp2px(mContext, bottom));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        otherPhone.setText(text);
        otherPhone.setTextColor(color);
        otherPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        // When no image was ever set, the drawable is null and the button has no background.
        otherPhone.setBackgroundDrawable(second_btn_bg_drawable);
        otherPhone.setLayoutParams(layoutParams);
        return otherPhone;
    }

    /**
     * Installs the click listener, reads each optional parameter group into the fields, registers
     * the switch button, and then applies one complete UMAuthUIConfig built from the fields.
     */
    @Override
    public void configAuthPage() {
        mAuthHelper.setUIClickListener(new UMAuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonString) {
                try {
                    JSONObject obj = new JSONObject(jsonString);
                    // Codes are matched as strings. A code outside these cases is only forwarded
                    // to the script.
                    switch (code) {
                        case "700001":
                            Log.e(TAG, "点击了授权页默认切换其他登录方式");
                            break;
                        case "700003":
                            Log.e(TAG, "checkbox状态变为" + obj.getBoolean("isChecked"));
                            break;
                        case "700002":
                            // The helper's own toast is turned off by setLogBtnToastHidden(true)
                            // below, so this toast is the only notice when the box is unchecked.
                            if (!obj.getBoolean("isChecked")) {
                                Toast.makeText(mContext, "同意服务条款才可以登录", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case "700000":
                            Log.e(TAG, "点击了授权页默认返回按钮");
                            // Closes the auth page on the default back button. The event is still
                            // forwarded to the script afterwards.
                            mAuthHelper.quitLoginPage();
                            break;
                        case "700004":
                            Log.e(TAG, "点击协议，name: " + obj.getString("name") + ", url: " + obj.getString("url"));
                            break;
                    }
                } catch (JSONException e) {
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("status", true);
                        ret.put("eventType", "BtnCode");
                        ret.put("code", Integer.parseInt(code));
                        mModuleContext.success(ret, false);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    return;
                }
                // Every click, whatever its code, is forwarded to the script as a BtnCode event
                // with the code as an int. code must be numeric, or parseInt throws.
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status", true);
                    ret.put("eventType", "BtnCode");
                    ret.put("code", Integer.parseInt(code));
                    mModuleContext.success(ret, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Clears custom view configs from an earlier call before switch_msg is registered again
        // below.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        // Each group is guarded by isNull. An absent or null key leaves the fields as the
        // constructor or an earlier call set them. A key present inside a group but missing a
        // field falls back to the literal default, not to the previous value.
        if (!mModuleContext.isNull("PrivacyOne")) {
            JSONObject privacyOne = mModuleContext.optJSONObject("PrivacyOne");
            PrivacyTxt = privacyOne.optString("title", "《用户协议和隐私政策》");
            PrivacyUrl = privacyOne.optString("url", "https://privacy.example");
            PrivacyColor = Color.parseColor(privacyOne.optString("color", "#FFC30E"));
        }
        if (!mModuleContext.isNull("checkbox")) {
            JSONObject checkbox = mModuleContext.optJSONObject("checkbox");
            checkboxHide = checkbox.optBoolean("checkboxHide", false);
            String checkImgPh = checkbox.optString("checkedImgPath", null);
            // A non-empty path is resolved and loaded as a bitmap. Otherwise the built-in resource
            // name is restored and the drawable is cleared.
            if (checkImgPh != null && !checkImgPh.isEmpty()) {
                checkedImgPath = UZUtility.makeRealPath(checkImgPh, mwidgetInfo);
                checkedImgDrawable = new BitmapDrawable(UZUtility.getLocalImage(checkedImgPath));
            } else {
                checkedImgPath = "checked";
                checkedImgDrawable = null;
            }
            String uncheckImgPh = checkbox.optString("uncheckedImgPath", null);
            if (uncheckImgPh != null && !uncheckImgPh.isEmpty()) {
                uncheckedImgPath = UZUtility.makeRealPath(uncheckImgPh, mwidgetInfo);
                uncheckedImgDrawable = new BitmapDrawable(UZUtility.getLocalImage(uncheckedImgPath));
            } else {
                uncheckedImgPath = "unchecked";
                uncheckedImgDrawable = null;
            }
            PrivacyState = checkbox.optBoolean("checked", false);//协议选择框默认选中状态
        }
        if (!mModuleContext.isNull("logo")) {
            // When "logo" is present but empty, the built-in resource name "logo" and a null
            // drawable are restored.
            String logoPh = mModuleContext.optString("logo", null);
            if (logoPh != null && !logoPh.isEmpty()) {
                logoPath = UZUtility.makeRealPath(logoPh, mwidgetInfo);
                FileLogo = new BitmapDrawable(UZUtility.getLocalImage(logoPath));
            } else {
                logoPath = "logo";
                FileLogo = null;
            }
        }
        if (!mModuleContext.isNull("loginBg")) {
            JSONObject loginBg = mModuleContext.optJSONObject("loginBg");
            // An empty loginBg restores the resource name but leaves login_btn_bg_drawable as an
            // earlier call set it.
            if (loginBg.length() <= 0) {
                login_btn_bg = "login_btn_bg";
            } else {
                JSONObject bg = loginBg.optJSONObject("bg");
                if (bg != null && bg.length() > 0) {
                    String press = null;
                    String focus = null;
                    String disable = null;
                    String normal = null;
                    // last non-empty path, used when only one image is given
                    String last = null;
                    if (bg.optString("press") != null && !bg.optString("press").isEmpty()) {
                        press = UZUtility.makeRealPath(bg.optString("press"), mwidgetInfo);
                        last = press;
                    }
                    if (bg.optString("focus") != null && !bg.optString("focus").isEmpty()) {
                        focus = UZUtility.makeRealPath(bg.optString("focus"), mwidgetInfo);
                        last = focus;
                    }
                    if (bg.optString("disable") != null && !bg.optString("disable").isEmpty()) {
                        disable = UZUtility.makeRealPath(bg.optString("disable"), mwidgetInfo);
                        last = disable;
                    }
                    if (bg.optString("normal") != null && !bg.optString("normal").isEmpty()) {
                        normal = UZUtility.makeRealPath(bg.optString("normal"), mwidgetInfo);
                        last = normal;
                    }
                    if (bg.length() >= 2) {
                        login_btn_bg_drawable = SelectorUtils.setBgDrawableBmp(press, focus, disable, normal);
                    } else {
                        login_btn_bg_drawable = new BitmapDrawable(UZUtility.getLocalImage(last));
                    }
                }
                // bgcolor is read after bg, so when both are given the color selector replaces the
                // image drawable.
                JSONObject bgcolor = loginBg.optJSONObject("bgcolor");
                if (bgcolor != null && bgcolor.length() > 0) {
                    // A state that is not given stays 0, which as an ARGB int is fully
                    // transparent.
                    int press = 0;
                    int focus = 0;
                    int disable = 0;
                    int normal = 0;
                    float radius = 0;
                    if (bgcolor.optString("press") != null && !bgcolor.optString("press").isEmpty()) {
                        // The "#FFC30E" fallback is never used, because the enclosing check
                        // already requires a non-empty value.
                        press = Color.parseColor(bgcolor.optString("press", "#FFC30E"));
                    }
                    if (bgcolor.optString("focus") != null && !bgcolor.optString("focus").isEmpty()) {
                        focus = Color.parseColor(bgcolor.optString("focus", "#FFC30E"));
                    }
                    if (bgcolor.optString("disable") != null && !bgcolor.optString("disable").isEmpty()) {
                        disable = Color.parseColor(bgcolor.optString("disable", "#FFC30E"));
                    }
                    if (bgcolor.optString("normal") != null && !bgcolor.optString("normal").isEmpty()) {
                        normal = Color.parseColor(bgcolor.optString("normal", "#FFC30E"));
                    }
                    // Only a positive integer is used. For example, radius 6 becomes 6.0f, while 0
                    // or a negative value leaves square corners at 0.
                    if (bgcolor.optInt("radius", 0) > 0) {
                        radius = bgcolor.optInt("radius", 0);
                    }
                    login_btn_bg_drawable = SelectorUtils.setBgDrawableColor(press, focus, disable, normal, radius, mContext);
                }
            }
        }
        if (!mModuleContext.isNull("switchAccHide")) {
            switchAccHide = mModuleContext.optBoolean("switchAccHide", true);//切换账号按钮是否隐藏
        }
        if (!mModuleContext.isNull("numbersize")) {
            numbersize = mModuleContext.optInt("numbersize", 20);//号码字号
        }
        // Width and height are passed to the builder as dp, 20 each when missing.
        if (!mModuleContext.isNull("backArrow")) {
            JSONObject backArrow = mModuleContext.optJSONObject("backArrow");
            backArrowWidth = backArrow.optInt("w", 20);
            backArrowHeight = backArrow.optInt("h", 20);
            String backArrowPh = backArrow.optString("path", null);
            if (backArrowPh != null && !backArrowPh.isEmpty()) {
                backArrowPath = UZUtility.makeRealPath(backArrowPh, mwidgetInfo);
                backArrowDrawable = new BitmapDrawable(UZUtility.getLocalImage(backArrowPath));
            } else {
                backArrowPath = "back_arrow";
                backArrowDrawable = null;
            }
            String scaleType = backArrow.optString("scaleType", "CENTER_INSIDE");
            // Any string outside these eight names falls back to CENTER_INSIDE.
            switch (scaleType) {
                case "CENTER_INSIDE":
                    mScaleType = ImageView.ScaleType.CENTER_INSIDE;//居中显示，进行缩放适配
                    break;
                case "CENTER":
                    mScaleType = ImageView.ScaleType.CENTER;//居中显示，不进行缩放
                    break;
                case "CENTER_CROP":
                    mScaleType = ImageView.ScaleType.CENTER_CROP;//放大至铺满view
                    break;
                case "FIT_START":
                    mScaleType = ImageView.ScaleType.FIT_START;//顶部对齐，进行缩放适配
                    break;
                case "FIT_CENTER":
                    mScaleType = ImageView.ScaleType.FIT_CENTER;//中部对齐，进行缩放适配
                    break;
                case "FIT_END":
                    mScaleType = ImageView.ScaleType.FIT_END;//底端对齐，进行缩放适配
                    break;
                case "FIT_XY":
                    mScaleType = ImageView.ScaleType.FIT_XY;//拉伸铺满view
                    break;
                case "MATRIX":
                    mScaleType = ImageView.ScaleType.MATRIX;//不改变原图的大小，从ImageView的左上角开始绘制原图，原图超过ImageView的部分作裁剪处理
                    break;
                default:
                    mScaleType = ImageView.ScaleType.CENTER_INSIDE;//居中显示，进行缩放适配
                    break;
            }
        }
        if (!mModuleContext.isNull("webViewStatusBar")) {
            JSONObject webViewstatusBar = mModuleContext.optJSONObject("webViewStatusBar");
            webViewstatusBarcolor = Color.parseColor(webViewstatusBar.optString("color", "#FFFFFF"));
        }
        if (!mModuleContext.isNull("statusBar")) {
            JSONObject statusBar = mModuleContext.optJSONObject("statusBar");
            statusBarcolor = Color.parseColor(statusBar.optString("color", "#FFFFFF"));
            statusBarHide = statusBar.optBoolean("hide", false);
            LightColor = statusBar.optBoolean("lightColor", true);
            String statusBarFlag = statusBar.optString("statusBarFlag", "FullScreen");
            // "Invisible" and any unknown value select the same flag as "FullScreen". "Visible"
            // selects SYSTEM_UI_FLAG_VISIBLE, which is 0 and sets no flags.
            switch (statusBarFlag) {
                case "FullScreen": //全屏效果：隐藏状态栏
                    StatusBarUIFlag = View.SYSTEM_UI_FLAG_FULLSCREEN;
                    break;
                case "ProFile": //低调模式：状态栏与导航栏图标变暗
                    StatusBarUIFlag = View.SYSTEM_UI_FLAG_LOW_PROFILE;
                    break;
                case "LayOut":     //视图布局延伸至状态栏下方
                    StatusBarUIFlag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    break;
                case "Visible":    //视图布局显示状态栏
                    StatusBarUIFlag = View.SYSTEM_UI_FLAG_VISIBLE;
                    break;
                case "Invisible":    //视图布局隐藏状态栏
                    StatusBarUIFlag = View.SYSTEM_UI_FLAG_FULLSCREEN;
                    break;
                default:
                    StatusBarUIFlag = View.SYSTEM_UI_FLAG_FULLSCREEN;
            }
        }
        if (!mModuleContext.isNull("navBar")) {
            JSONObject navBar = mModuleContext.optJSONObject("navBar");
            navBarHide = navBar.optBoolean("hide", false);
            navText = navBar.optString("navText", "");//导航栏标题
            navColor = Color.parseColor(navBar.optString("bgcolor", "#FFFFFF"));//导航栏背景颜色
            navTextColor = Color.parseColor(navBar.optString("color", "#333333"));//导航栏uI文字颜色
            navTextSize = navBar.optInt("size", 16);//导航栏UI文字大小
        }
        if (!mModuleContext.isNull("webnavBar")) {
            JSONObject webnavBar = mModuleContext.optJSONObject("webnavBar");
            webnavColor = Color.parseColor(webnavBar.optString("bgcolor", "#FFFFFF"));//网页授权页导航栏背景颜色
            webnavTextColor = Color.parseColor(webnavBar.optString("color", "#333333"));//网页授权页导航栏uI文字颜色
            webnavTextSize = webnavBar.optInt("size", 16);//网页授权页导航栏UI文字大小
        }
        // Passed to initSwitchView as the default top margin of the switch button, in dp.
        int mPhoneNumBottomY = 400;
        // Exactly API 26 uses SCREEN_ORIENTATION_BEHIND, which takes the orientation of the
        // activity beneath. Every other version uses sensor-driven portrait.
        int screenOrientation = Build.VERSION.SDK_INT != Build.VERSION_CODES.O ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        // The button is added to the page body under the name "switch_msg". Its click reports code
        // 70001, a value that differs from every code the listener above handles, so the script
        // can tell it apart.
        mAuthHelper.addAuthRegistViewConfig("switch_msg", new UMAuthRegisterViewConfig.Builder()
                .setView(initSwitchView(mPhoneNumBottomY))
                .setRootViewId(UMAuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY)
                .setCustomInterface(new UMCustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        JSONObject ret = new JSONObject();
                        try {
                            ret.put("status", true);
                            ret.put("eventType", "BtnCode");
                            ret.put("code", 70001);
                            mModuleContext.success(ret, false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .build());
        // Every value comes from the fields set above. Each image is given both as a path and as a
        // drawable, and the drawable is null whenever the path is a built-in resource name.
        mAuthHelper.setAuthUIConfig(new UMAuthUIConfig.Builder()
                //授权页隐私
                .setPrivacyState(PrivacyState)//协议选择框默认选中状态
                .setAppPrivacyOne(PrivacyTxt, PrivacyUrl)//协议名称、协议连接
                .setAppPrivacyColor(Color.GRAY, PrivacyColor)//手动设置协议颜色
                .setSwitchAccHidden(switchAccHide)//切换账号按钮是否隐藏
                .setLogBtnToastHidden(true)//隐藏toast框
                //导航栏
                .setNavText(navText)//导航栏标题
                .setNavTextSize(navTextSize)//导航栏UI文字大小
                .setNavColor(navColor)//导航栏背景颜色
                .setNavTextColor(navTextColor)//导航栏uI文字颜色
                .setNavHidden(navBarHide)//是否隐藏导航栏，默认false
                .setStatusBarUIFlag(StatusBarUIFlag)//隐藏显示状态栏
                .setStatusBarColor(statusBarcolor)//状态栏颜色
                .setLightColor(LightColor)//是否状态栏亮色调
                .setStatusBarHidden(statusBarHide)//是否隐藏状态栏，默认false
                //授权页网页
                .setWebNavTextSize(webnavTextSize) //网页授权页导航栏UI文字大小
                .setWebNavColor(webnavColor)       //网页授权页导航栏背景颜色
                .setWebNavTextColor(webnavTextColor) //网页授权页导航栏UI文字颜色
                .setNumberSize(numbersize)         //设置手机号码字体大小
                //授权页入、出场动画
                .setAuthPageActIn("fullport_inactivity","fullport_outactivity")          //设置授权页入场动画
                .setAuthPageActOut("fullport_inactivity","fullport_outactivity")         //授权页出场动画
                //授权页 送检后缀|前缀
                .setVendorPrivacyPrefix("《")//设置隐私条款前缀
                .setVendorPrivacySuffix("》")//设置隐私条款后缀
                .setPageBackgroundPath("page_background_color")//授权页背景图片设置 res://drawable
                .setLogoImgPath(logoPath)//授权页LOGO图片设置 res://drawable
                .setLogoImgDrawable(FileLogo)//设置Drawable对象
                .setCheckboxHidden(checkboxHide) //授权页checkbox是否隐藏
                //授权页 CheckBox鉴权框
                .setUncheckedImgPath(uncheckedImgPath)//勾选框未选中状态 res://name
                .setUncheckedImgDrawable(uncheckedImgDrawable)//设置Drawable对象
                .setCheckedImgPath(checkedImgPath)//勾选框选中状态
                .setCheckedImgDrawable(checkedImgDrawable)//设置Drawable对象
                //授权页 全屏导航栏返回按钮
                .setNavReturnImgPath(backArrowPath)//返回按钮图片路径 res://drawable
                .setNavReturnImgDrawable(backArrowDrawable)//设置Drawable对象
                //授权页 网页导航栏返回按钮
                .setWebNavReturnImgPath(backArrowPath)//返回按钮图片路径
                .setWebNavReturnImgDrawable(backArrowDrawable)//设置Drawable对象
                //授权页 网页状态栏颜色
                .setWebViewStatusBarColor(webViewstatusBarcolor)//覆盖网页顶部状态栏颜色
                //授权页 导航栏图标大小
                .setNavReturnImgWidth(backArrowWidth)//返回按钮图片宽(dp)
                .setNavReturnImgHeight(backArrowHeight)//返回按钮图片高(dp)
                .setNavReturnScaleType(mScaleType)//返回按钮大小样式 包含ImageView.ScaleType中相关大小拉伸样式
                //授权页登录按钮样式
                .setLogBtnBackgroundPath(login_btn_bg)//登录按钮背景
                .setLogBtnBackgroundDrawable(login_btn_bg_drawable)//设置Drawable对象
                .setScreenOrientation(screenOrientation)//屏幕方向
                .create());
    }

}
