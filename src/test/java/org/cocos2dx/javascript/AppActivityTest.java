package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;

import java.lang.reflect.Field;
import java.util.List;

import org.cocos2dx.javascript.service.TakePhotoModule;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts AppActivity through GameTestBase and checks the device side of the activity and RozN:
 * module loading and lifecycle forwarding, the back button, channel and version, the store page,
 * vibration, orientation and exit.
 */
public class AppActivityTest extends GameTestBase {

    @Test
    public void startLoadsTheModulesOfProjectJsonAndForwardsEveryCallback() throws Exception {
        assertSame(activity, ModuleManager.getInstance().getContext());
        // The module list is private to ModuleManager, so reflection reads it; project.json is
        // expected to name exactly one module, TakePhotoModule.
        Field field = ModuleManager.class.getDeclaredField("modules");
        field.setAccessible(true);
        List<?> modules = (List<?>) field.get(ModuleManager.getInstance());
        assertEquals(1, modules.size());
        assertTrue(modules.get(0) instanceof TakePhotoModule);

        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // None of the forwarded callbacks is followed by an assertion, so this part passes as long
        // as no module throws along the way.
        controller.saveInstanceState(new Bundle()).pause().stop().restart().start().resume()
                .newIntent(new Intent()).configurationChange(landscape);
        // onLowMemory is called on the activity directly instead of through the controller.
        activity.onLowMemory();
        controller.pause().stop().destroy();
    }

    @Test
    public void backButtonTellsJsOnTheGlThread() {
        activity.onBackPressed();
        // Nothing is logged under the bridge tag until js() idles the main looper, so the callback
        // is queued rather than run inside onBackPressed.
        assertTrue(ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").isEmpty());
        assertEquals("cc.ni.onJavaCallback('back_btn_pressed')\n", js());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void channelAndVersion() {
        assertEquals("rozgp", RozN.RozGetChannel());
        assertEquals(12, RozN.RozGetVersion());
    }

    @Test
    public void storePageOpensInTheStoreAppElseOnTheWeb() {
        RozN.RozJumpGPlay("com.example.game");
        assertEquals(Uri.parse("market://details?id=com.example.game"), shadowOf(activity).getNextStartedActivity().getData());

        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.example.game");
        // With activity checks on, starting an intent that no installed activity handles fails, so
        // the market link cannot open and only the registered browser resolves the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        RozN.RozJumpGPlay("com.example.game");
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
        // The second call recorded only the web intent, so the failed market attempt left nothing
        // in the started list.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void vibrateExitAndOrientation() {
        RozN.RozTriggerVibration(300);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(300, shadowOf(vibrator).getMilliseconds());

        RozN.RozSetOrientation(1);
        // Orientation 1 asks for sensor landscape, and 0 asks for sensor portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        RozN.RozSetOrientation(0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());

        RozN.RozExit();
        assertTrue(activity.isFinishing());
    }
}
