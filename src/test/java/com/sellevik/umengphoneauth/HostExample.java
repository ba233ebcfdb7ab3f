/*
 * A script runner built as a Robolectric test. Each step either calls a jsmethod_ reflectively,
 * with a UZModuleContext that prints whatever the module returns, or forwards a tap to the newest
 * stub helper. After every step settle drains queued work, and running counters make each step
 * print only the toasts and alert dialogs it caused.
 */
package com.sellevik.umengphoneauth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.sellevik.umengphoneauth.uitls.ExecutorManager;
import com.umeng.umverify.UMVerifyHelper;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.data.UZWidgetInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: does APICloud's part for the module. It reads the script named by -Dscript, loads
 * the module by its class name over a web view, calls its jsmethod_ methods with each step's
 * params, taps the stand-in auth page, and prints every event, toast and dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        // The path is made absolute so that getParentFile below is never null, even for a bare
        // file name; without -Dscript it reads example/login.json.
        File script = new File(System.getProperty("script", "example/login.json")).getAbsoluteFile();
        JSONObject json = new JSONObject(new String(Files.readAllBytes(script.toPath()), StandardCharsets.UTF_8));
        // The widget folder sits beside the script, named by the script's widget key or defaulting
        // to widget.
        UZWidgetInfo widget = new UZWidgetInfo(new File(script.getParentFile(), json.optString("widget", "widget")));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UZWebView webView = new UZWebView(activity, widget, json.optJSONObject("features"));
        // The module must have a public constructor that takes one UZWebView; like the jsmethod_
        // lookups below, a missing member fails only at run time.
        Object module = Class.forName("com.sellevik.umengphoneauth.UmengPhoneAuth")
                .getConstructor(UZWebView.class).newInstance(webView);

        JSONArray steps = json.getJSONArray("steps");
        int toasts = 0;
        int dialogs = 0;
        for (int i = 0; i < steps.length(); i++) {
            JSONObject step = steps.getJSONObject(i);
            // A step without call must carry tap; otherwise getString throws JSONException and the
            // run stops.
            if (step.has("call")) {
                final String call = step.getString("call");
                System.out.println("> " + call);
                UZModuleContext moduleContext = new UZModuleContext(step.optJSONObject("params"),
                        ret -> System.out.println(call + " -> " + ret));
                module.getClass().getMethod("jsmethod_" + call, UZModuleContext.class).invoke(module, moduleContext);
            } else {
                String tap = step.getString("tap");
                System.out.println("> tap " + tap);
                if (UMVerifyHelper.current() != null) {
                    UMVerifyHelper.current().tap(tap);
                }
            }
            settle();
            // Only the latest text is printed, so if a step shows two toasts, one line appears,
            // carrying the second toast's text.
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (; dialogs < shown.size(); dialogs++) {
                Object shadow = Shadow.extract(shown.get(dialogs));
                // Every new dialog is counted, but only alert dialogs are printed.
                if (shadow instanceof ShadowAlertDialog) {
                    System.out.println("dialog: " + ((ShadowAlertDialog) shadow).getMessage());
                }
            }
        }
    }

    /** Lets the main thread and the module's background work finish. */
    static void settle() throws InterruptedException {
        // The latch task queues behind all earlier work on the single executor thread, so its
        // countdown means that work is done; await gives up after ten seconds without failing. The
        // loop repeats while that work has posted more to the main looper.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            CountDownLatch drained = new CountDownLatch(1);
            ExecutorManager.run(drained::countDown);
            drained.await(10, TimeUnit.SECONDS);
        } while (!shadowOf(Looper.getMainLooper()).isIdle());
    }
}
