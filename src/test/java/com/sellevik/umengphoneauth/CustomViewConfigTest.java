/*
 * Robolectric tests of CustomViewConfig with the stub helper. One builds the auth page from a set
 * of options, then checks which views were registered and how taps on them are handled; the other
 * pins how AppUtils.dp2px rounds.
 */
package com.sellevik.umengphoneauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import com.sellevik.umengphoneauth.config.CustomViewConfig;
import com.umeng.umverify.UMVerifyHelper;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.data.UZWidgetInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class CustomViewConfigTest {

    @Test
    public void configAuthPageRegistersItsViewsAndAnswersTheirTaps() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UmengPhoneAuth module = new UmengPhoneAuth(new UZWebView(activity, new UZWidgetInfo(new File("example/widget")), null));
        UMVerifyHelper helper = UMVerifyHelper.getInstance(activity, null);
        helper.setAuthSDKInfo("key");
        List<JSONObject> events = new ArrayList<>();
        UZModuleContext moduleContext = new UZModuleContext(new JSONObject("{'numberlogoHide':false,'secondBtn':{},"
                + "'numberlogo':{},'backArrow':{},'PrivacyOne':{},'checkbox':{}}"), events::add);

        CustomViewConfig config = new CustomViewConfig(moduleContext, activity, helper);
        config.mUmengPhoneAuth = module;
        config.configAuthPage();

        // The stub keeps registered views in a LinkedHashMap, so this key order is the order in
        // which configAuthPage registered them.
        assertEquals("[switch_msg, number_logo, back_btn]", helper.getRegisteredViews().keySet().toString());
        assertNotNull(helper.getAuthUIConfig());
        ImageView numberLogo = (ImageView) helper.getRegisteredViews().get("number_logo").getView();
        assertNotNull(numberLogo.getDrawable());

        // With the key set above, getLoginToken marks the stub page open, and tap ignores
        // everything while no page is open, so this must come before the taps.
        helper.getLoginToken(activity, 5000);
        helper.tap("switch_msg");
        assertEquals("[{\"status\":true,\"eventType\":\"click\",\"code\":70001}]", events.toString());
        helper.tap("back_btn");
        assertFalse(helper.isPageOpen());
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void dp2pxRoundsToTheNearestPixel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Under hdpi the density is 1.5, so 3 dp is 4.5 px and rounds up to 5, while 2.9 dp is
        // 4.35 px and rounds down to 4; truncating would give 4 for both.
        assertEquals(5, AppUtils.dp2px(activity, 3));
        assertEquals(4, AppUtils.dp2px(activity, 2.9f));
    }
}
