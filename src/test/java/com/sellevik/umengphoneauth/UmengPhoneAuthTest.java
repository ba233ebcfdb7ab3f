/*
 * Robolectric tests that drive UmengPhoneAuth as the host does, through reflected jsmethod_ calls,
 * against the stub helper. Each call and tap is followed by HostExample.settle, so the assertions
 * see the answers the stub posts to the main thread. Events from all calls go into one list, which
 * eventsOf summarises, and page reads back the UI config that the module gave the helper.
 */
package com.sellevik.umengphoneauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.view.UMAuthUIConfig;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.data.UZWidgetInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UmengPhoneAuthTest {

    /**
     * Base init options: a non-empty auth key, which the stub needs before it will answer with
     * success, and an empty secondBtn.
     */
    private static final String PAGE = "{'auth_key':'key','secondBtn':{}}";

    private Activity activity;
    private UmengPhoneAuth module;
    private UMVerifyHelper helper;
    /**
     * loadModule never clears this list, so when a test loads a second module, eventsOf still
     * counts the first module's events.
     */
    private final List<JSONObject> events = new ArrayList<>();

    @Before
    public void loadModule() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UZWebView webView = new UZWebView(activity, new UZWidgetInfo(new File("example/widget")), null);
        module = new UmengPhoneAuth(webView);
    }

    /**
     * Only public jsmethod_ methods can be reached this way. helper is read again after each call
     * because any call may have made a new one through getInstance; before the first call it is
     * null.
     */
    private void call(String method, String params) throws Exception {
        UZModuleContext moduleContext = new UZModuleContext(new JSONObject(params), events::add);
        UmengPhoneAuth.class.getMethod("jsmethod_" + method, UZModuleContext.class).invoke(module, moduleContext);
        HostExample.settle();
        helper = UMVerifyHelper.current();
    }

    private void tap(String what) throws Exception {
        helper.tap(what);
        HostExample.settle();
    }

    /**
     * Each matching event becomes status:code. A success with code 600001 gives true:600001, while
     * an event with no code gives true:null, because opt returns null and concatenation prints it;
     * a missing status reads as false.
     */
    private String eventsOf(String eventType) {
        List<String> found = new ArrayList<>();
        for (JSONObject event : events) {
            if (eventType.equals(event.optString("eventType"))) {
                found.add(event.optBoolean("status") + ":" + event.opt("code"));
            }
        }
        return found.toString();
    }

    /**
     * Throws NullPointerException until the module has given the helper a UI config.
     */
    private Object page(String setting) {
        return helper.getAuthUIConfig().get(setting);
    }

    @Test
    public void initWithKeyReportsTheCheckAndThePreLogin() throws Exception {
        call("init", PAGE);
        // the pre-login answers with the carrier's name, which is no code
        assertEquals("[true:600024, true:null]", eventsOf("checkEnvAvailable"));
    }

    @Test
    public void initWithoutKeyMakesOpenFail() throws Exception {
        call("init", "{'auth_key':'','secondBtn':{}}");
        assertEquals("[false:" + UMVerifyHelper.CODE_NO_AUTH_KEY + "]", eventsOf("checkEnvAvailable"));
        // With an empty key, init reports only the failed check. A second checkEnvAvailable event
        // comes only from calling accelerateLoginPage directly, and that pre-login failure carries
        // no code, hence false:null.
        module.accelerateLoginPage(5000);
        HostExample.settle();
        assertEquals("[false:" + UMVerifyHelper.CODE_NO_AUTH_KEY + ", false:null]", eventsOf("checkEnvAvailable"));

        call("open", "{}");
        // With no key, the stub fails getLoginToken and never opens the page, and the module
        // reports openFailed with its own code, 10002.
        assertEquals("[false:10002]", eventsOf("openFailed"));
        assertFalse(helper.isPageOpen());
    }

    @Test
    public void openHandsTheInitOptionsToThePage() throws Exception {
        // Each nested option should reach the UI config; for example, statusBarFlag ProFile
        // becomes the low-profile flag and checkbox.checked becomes PrivacyState.
        call("init", "{'auth_key':'key','secondBtn':{},'navBar':{'navText':'Login','hide':true},"
                + "'statusBar':{'statusBarFlag':'ProFile'},'backArrow':{'scaleType':'FIT_XY','w':30},"
                + "'checkbox':{'checked':true},'PrivacyOne':{'title':'Terms','url':'https://terms.example'}}");
        call("open", "{}");

        assertTrue(helper.isPageOpen());
        assertEquals("Login", page("NavText"));
        assertEquals(true, page("NavHidden"));
        assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, page("StatusBarUIFlag"));
        assertEquals(ImageView.ScaleType.FIT_XY, page("NavReturnScaleType"));
        assertEquals(30, page("NavReturnImgWidth"));
        assertEquals(true, page("PrivacyState"));
        assertEquals(Arrays.asList("Terms", "https://terms.example"), page("AppPrivacyOne"));
        assertEquals("[true:600001]", eventsOf("openSuccess"));
        // the box starts checked, so the first tap on the login button gives the token
        tap(UMVerifyHelper.CODE_LOGIN);
        assertEquals("[true:600001, true:600000]", eventsOf("openSuccess"));
    }

    @Test
    public void defaultsFallBackAndNameResources() throws Exception {
        call("init", "{'auth_key':'key','backArrow':{'scaleType':'stretch'},'statusBar':{'statusBarFlag':'?'}}");
        call("open", "{}");

        assertEquals("其他手机号登录", ((Button) helper.getRegisteredViews().get("switch_msg").getView()).getText().toString());
        // Unknown values fall back: scaleType stretch gives CENTER_INSIDE, and statusBarFlag '?'
        // gives the fullscreen flag.
        assertEquals(ImageView.ScaleType.CENTER_INSIDE, page("NavReturnScaleType"));
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN, page("StatusBarUIFlag"));
        assertEquals(false, page("PrivacyState"));
        for (String name : new String[] {"PageBackgroundPath", "LogoImgPath", "CheckedImgPath",
                "UncheckedImgPath", "NavReturnImgPath", "WebNavReturnImgPath", "LogBtnBackgroundPath"}) {
            // Each image setting must name a drawable in the app's resources; getIdentifier
            // returns 0 for a name that does not exist.
            assertTrue(name, activity.getResources().getIdentifier((String) page(name), "drawable", activity.getPackageName()) != 0);
        }
        for (String name : new String[] {"AuthPageActIn", "AuthPageActOut"}) {
            for (Object anim : (List<?>) page(name)) {
                assertTrue(name, activity.getResources().getIdentifier((String) anim, "anim", activity.getPackageName()) != 0);
            }
        }
    }

    @Test
    public void loadingDialogShowsUnlessHidden() throws Exception {
        call("init", PAGE);
        call("open", "{'loadingDialogHide':true}");
        // getLatestDialog is null only if no dialog has been shown in this test.
        assertNull(ShadowDialog.getLatestDialog());

        call("open", "{'loadingDialogHide':false}");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }

    @Test
    public void loginNeedsTheBoxCheckedThenReturnsTheToken() throws Exception {
        call("init", PAGE);
        call("open", "{}");

        tap(UMVerifyHelper.CODE_LOGIN);
        // With the box unchecked, the module shows a toast and reports the click, while the stub
        // issues no token, so openSuccess still holds only the page-open event.
        assertEquals("同意服务条款才可以登录", ShadowToast.getTextOfLatestToast());
        assertEquals("[true:700002]", eventsOf("BtnCode"));
        assertEquals("[true:600001]", eventsOf("openSuccess"));

        tap(UMVerifyHelper.CODE_CHECKBOX);
        tap(UMVerifyHelper.CODE_LOGIN);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("[true:600001, true:600000]", eventsOf("openSuccess"));
        JSONObject returned = events.get(events.size() - 1);
        assertEquals("returnToken", returned.getString("eventType"));
        // The token event is reported last, and the module keeps the same value in its token
        // field.
        assertEquals(module.token, returned.getString("token"));
        assertFalse(module.token.isEmpty());

        tap("switch_msg");
        // One entry per click, in order: the unchecked login, the checkbox, the checked login,
        // then the switch button with 70001.
        assertEquals("[true:700002, true:700003, true:700002, true:70001]", eventsOf("BtnCode"));
        // a click whose detail lacks its key is still reported, once
        helper.getUIClickListener().onClick(UMVerifyHelper.CODE_LOGIN, activity, "{}");
        assertEquals("[true:700002, true:700003, true:700002, true:70001, true:700002]", eventsOf("BtnCode"));
    }

    @Test
    public void backQuitsThePageWithoutOpenFailed() throws Exception {
        call("init", PAGE);
        call("open", "{}");

        // The stub answers back with a failed result that carries the back code; the module should
        // treat this as leaving, not as a failed open, and drop its auth listener.
        tap(UMVerifyHelper.CODE_BACK);
        assertEquals("[true:700000]", eventsOf("BtnCode"));
        assertEquals("[]", eventsOf("openFailed"));
        assertFalse(helper.isPageOpen());
        assertNull(helper.getAuthListener());
    }

    @Test
    public void closeClearsTheListenersAndViewsAndQuitsThePage() throws Exception {
        call("init", PAGE);
        call("open", "{}");
        assertTrue(helper.getRegisteredViews().containsKey("switch_msg"));

        // close must undo open fully: both listeners, every registered view and the open page.
        call("close", "{}");
        assertNull(helper.getAuthListener());
        assertNull(helper.getUIClickListener());
        assertTrue(helper.getRegisteredViews().isEmpty());
        assertFalse(helper.isPageOpen());
    }

    @Test
    public void loginBackgroundFollowsLoginBg() throws Exception {
        String press = "'press':'widget://image/btn_press.png'";
        String normal = "'normal':'widget://image/btn_normal.png'";

        // Only normal images are given, so both backgrounds are plain bitmaps, not state lists.
        call("init", "{'auth_key':'key','secondBtn':{'bg':{" + normal + "}},'loginBg':{'bg':{" + normal + "}}}");
        call("open", "{}");
        BitmapDrawable one = (BitmapDrawable) page("LogBtnBackgroundDrawable");
        assertTrue(one.getBitmap() != null);
        assertTrue(helper.getRegisteredViews().get("switch_msg").getView().getBackground() instanceof BitmapDrawable);

        loadModule();
        call("init", "{'auth_key':'key','secondBtn':{'bg':{" + press + "," + normal + "}},'loginBg':{'bg':{" + press + "," + normal + "}}}");
        call("open", "{}");
        StateListDrawable states = (StateListDrawable) page("LogBtnBackgroundDrawable");
        // press and normal give two states, so the absent focus and disable images add none and
        // normal sits at index 1.
        assertEquals(2, states.getStateCount());
        assertTrue(states.getStateDrawable(1) instanceof BitmapDrawable);
        assertTrue(helper.getRegisteredViews().get("switch_msg").getView().getBackground() instanceof StateListDrawable);

        loadModule();
        // Here loginBg has both bg and bgcolor, and the colour selector is expected to win.
        call("init", "{'auth_key':'key','secondBtn':{},'loginBg':{'bg':{" + normal + "},"
                + "'bgcolor':{'press':'#FFC30E','normal':'#0000FF','radius':6}}}");
        call("open", "{}");
        StateListDrawable colors = (StateListDrawable) page("LogBtnBackgroundDrawable");
        // All four states are present, with the normal shape last, at index 3.
        assertEquals(4, colors.getStateCount());
        GradientDrawable normalShape = (GradientDrawable) colors.getStateDrawable(3);
        assertEquals(0xFF0000FF, normalShape.getColor().getDefaultColor());
        // The radius is 6 dp run through the same dp2px, compared within 0.01 px.
        assertEquals(AppUtils.dp2px(activity, 6), normalShape.getCornerRadius(), 0.01f);
    }
}
