package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.json.JSONException;
import org.junit.Test;

public class RozGTest extends GameTestBase {

    @Test
    public void eventReachesAnalyticsWithItsValues() throws Exception {
        RozG.RozInit();
        RozG.RozLogEvent("level_up", "{\"level\":3,\"hero\":\"knight\"}");
        String logged = log("FirebaseAnalytics");
        assertTrue(logged, logged.startsWith("level_up Bundle[") && logged.contains("level=3") && logged.contains("hero=knight"));
    }

    @Test
    public void jsonBecomesABundleOfPlainValues() throws Exception {
        Bundle bundle = RozG.RozConvertJsonToBundle(
                "{\"s\":\"x\",\"i\":1,\"l\":12345678901,\"d\":1.5,\"b\":true,\"a\":[1],\"o\":{},\"n\":null}");
        assertEquals(5, bundle.size());
        assertEquals("x", bundle.getString("s"));
        assertEquals(1, bundle.getInt("i"));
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

    private static int ended() {
        return log("InstallReferrerClient").split("endConnection", -1).length - 1;
    }

    @Test
    public void installReferrerReachesJs() {
        try {
            RozG.installApkFrom();
            assertTrue(js().endsWith("cc.ni.onJavaCallback('apk_install_channel', '1')\n"));
            int ended = ended();

            RozG.installApkFrom();
            assertEquals("the earlier client is ended first", ended + 1, ended());

            c.a.a.a.a_2.setInstallReferrer("utm_source=ads");
            RozG.installApkFrom();
            assertTrue(js().endsWith("cc.ni.onJavaCallback('apk_install_channel', '0')\n"));
            assertEquals("utm_source=ads", RozG.referrerLink());
            assertEquals("the earlier client, then this one once read", ended + 3, ended());
        } finally {
            c.a.a.a.a_2.setInstallReferrer(null);
        }
    }
}
