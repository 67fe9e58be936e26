/*
 * Checks RozG: events reach analytics as a name plus a Bundle, JSON becomes a Bundle of plain
 * values, and the install referrer is read through a bound service and reported to JS.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

public class RozGTest extends GameTestBase {

    @Test
    public void eventReachesAnalyticsWithItsValues() throws Exception {
        RozG.RozInit();
        RozG.RozLogEvent("level_up", "{\"level\":3,\"hero\":\"knight\"}");
        String logged = log("FirebaseAnalytics");
        // The order of the Bundle's keys is not fixed, so each value is checked with contains.
        assertTrue(logged, logged.startsWith("level_up Bundle[") && logged.contains("level=3") && logged.contains("hero=knight"));
    }

    @Test
    public void jsonBecomesABundleOfPlainValues() throws Exception {
        // Only five of the eight keys survive: the array, the object and the null are left out.
        Bundle bundle = RozG.RozConvertJsonToBundle(
                "{\"s\":\"x\",\"i\":1,\"l\":12345678901,\"d\":1.5,\"b\":true,\"a\":[1],\"o\":{},\"n\":null}");
        assertEquals(5, bundle.size());
        assertEquals("x", bundle.getString("s"));
        assertEquals(1, bundle.getInt("i"));
        // 12345678901 is too large for an int, so it is stored as a long, while 1 stays an int.
        assertEquals(12345678901L, bundle.getLong("l"));
        assertEquals(1.5, bundle.getDouble("d"), 0);
        assertTrue(bundle.getBoolean("b"));
        assertFalse(bundle.containsKey("n"));
        try {
            RozG.RozConvertJsonToBundle("{\"s\":");
            throw new AssertionError("malformed JSON was taken");
        } catch (JSONException expected) {
        }
    }

    /** A Play Store that serves the install referrer, as the client binds to it. */
    private static void installPlayStore(final String referrer) {
        // Registers the store package with the referrer service and its bind action, then answers
        // binds with a stub whose reply holds the given referrer under install_referrer.
        ComponentName service = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo store = new PackageInfo();
        store.packageName = service.getPackageName();
        store.versionCode = 80837300;
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(store);
        packages.addServiceIfNotPresent(service);
        packages.addIntentFilterForService(service, new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(service,
                new IGetInstallReferrerService.Stub() {
                    @Override
                    public Bundle c(Bundle request) {
                        Bundle details = new Bundle();
                        details.putString("install_referrer", referrer);
                        return details;
                    }
                });
    }

    @Test
    public void installReferrerReachesJs() {
        RozG.installApkFrom();
        // Without the store service, the client reports '2' to JS and the referrer link stays
        // empty.
        assertTrue(js().endsWith("cc.ni.onJavaCallback('apk_install_channel', '2')\n"));
        assertEquals("", RozG.referrerLink());

        installPlayStore("utm_source=ads");
        // Once the service is registered, the call reports '0' and the referrer text can be read
        // back.
        RozG.installApkFrom();
        // Robolectric, unlike Android, also reports the unbound connection as disconnected ('-1').
        assertTrue(js().contains("cc.ni.onJavaCallback('apk_install_channel', '0')\n"));
        assertEquals("utm_source=ads", RozG.referrerLink());
        assertEquals("the client is ended once read", 1,
                shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
    }
}
