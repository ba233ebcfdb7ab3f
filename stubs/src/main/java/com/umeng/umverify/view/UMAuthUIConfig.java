/*
 * Stand-in for Umeng's one-click login SDK, which can't be had here: the auth page's settings. The
 * Builder keeps every value that it is given under the setter's name without "set" (a setter of
 * two values keeps them as a list), where get reads them back.
 */
package com.umeng.umverify.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class UMAuthUIConfig {

    private final Map<String, Object> values;

    private UMAuthUIConfig(Map<String, Object> values) {
        this.values = values;
    }

    /** The value given to the setter of that name, or null when it was never called. */
    public Object get(String name) {
        return values.get(name);
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        /**
         * Each setter only stores its value under its name, and nothing in this stub draws a page
         * from these values, unlike the Umeng SDK, whose auth page is laid out from these
         * settings.
         */
        private Builder keep(String name, Object value) {
            values.put(name, value);
            return this;
        }

        private Builder keep(String name, Object first, Object second) {
            return keep(name, Arrays.asList(first, second));
        }

        public Builder setPrivacyState(boolean value) { return keep("PrivacyState", value); }
        public Builder setAppPrivacyOne(String name, String url) { return keep("AppPrivacyOne", name, url); }
        public Builder setAppPrivacyColor(int base, int link) { return keep("AppPrivacyColor", base, link); }
        public Builder setSwitchAccHidden(boolean value) { return keep("SwitchAccHidden", value); }
        public Builder setLogBtnToastHidden(boolean value) { return keep("LogBtnToastHidden", value); }
        public Builder setNavText(String value) { return keep("NavText", value); }
        public Builder setNavTextSize(int value) { return keep("NavTextSize", value); }
        public Builder setNavColor(int value) { return keep("NavColor", value); }
        public Builder setNavTextColor(int value) { return keep("NavTextColor", value); }
        public Builder setNavHidden(boolean value) { return keep("NavHidden", value); }
        public Builder setNavReturnHidden(boolean value) { return keep("NavReturnHidden", value); }
        public Builder setStatusBarUIFlag(int value) { return keep("StatusBarUIFlag", value); }
        public Builder setStatusBarColor(int value) { return keep("StatusBarColor", value); }
        public Builder setLightColor(boolean value) { return keep("LightColor", value); }
        public Builder setStatusBarHidden(boolean value) { return keep("StatusBarHidden", value); }
        public Builder setWebNavTextSize(int value) { return keep("WebNavTextSize", value); }
        public Builder setWebNavColor(int value) { return keep("WebNavColor", value); }
        public Builder setWebNavTextColor(int value) { return keep("WebNavTextColor", value); }
        public Builder setNumberSize(int value) { return keep("NumberSize", value); }
        public Builder setAuthPageActIn(String in, String out) { return keep("AuthPageActIn", in, out); }
        public Builder setAuthPageActOut(String in, String out) { return keep("AuthPageActOut", in, out); }
        public Builder setVendorPrivacyPrefix(String value) { return keep("VendorPrivacyPrefix", value); }
        public Builder setVendorPrivacySuffix(String value) { return keep("VendorPrivacySuffix", value); }
        public Builder setPageBackgroundPath(String value) { return keep("PageBackgroundPath", value); }
        public Builder setLogoImgPath(String value) { return keep("LogoImgPath", value); }
        public Builder setLogoImgDrawable(Drawable value) { return keep("LogoImgDrawable", value); }
        public Builder setCheckboxHidden(boolean value) { return keep("CheckboxHidden", value); }
        public Builder setUncheckedImgPath(String value) { return keep("UncheckedImgPath", value); }
        public Builder setUncheckedImgDrawable(Drawable value) { return keep("UncheckedImgDrawable", value); }
        public Builder setCheckedImgPath(String value) { return keep("CheckedImgPath", value); }
        public Builder setCheckedImgDrawable(Drawable value) { return keep("CheckedImgDrawable", value); }
        public Builder setNavReturnImgPath(String value) { return keep("NavReturnImgPath", value); }
        public Builder setNavReturnImgDrawable(Drawable value) { return keep("NavReturnImgDrawable", value); }
        public Builder setWebNavReturnImgPath(String value) { return keep("WebNavReturnImgPath", value); }
        public Builder setWebNavReturnImgDrawable(Drawable value) { return keep("WebNavReturnImgDrawable", value); }
        public Builder setWebViewStatusBarColor(int value) { return keep("WebViewStatusBarColor", value); }
        public Builder setNavReturnImgWidth(int value) { return keep("NavReturnImgWidth", value); }
        public Builder setNavReturnImgHeight(int value) { return keep("NavReturnImgHeight", value); }
        public Builder setNavReturnScaleType(ImageView.ScaleType value) { return keep("NavReturnScaleType", value); }
        public Builder setLogBtnBackgroundPath(String value) { return keep("LogBtnBackgroundPath", value); }
        public Builder setLogBtnBackgroundDrawable(Drawable value) { return keep("LogBtnBackgroundDrawable", value); }
        public Builder setScreenOrientation(int value) { return keep("ScreenOrientation", value); }

        public UMAuthUIConfig create() {
            return new UMAuthUIConfig(new HashMap<>(values));
        }
    }
}
