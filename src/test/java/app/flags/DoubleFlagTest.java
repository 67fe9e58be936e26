/*
 * Stores five flag texts in a private preferences file and reads them back as double flags,
 * checking parsed values, the default for absent or unparseable text, and the message logged for
 * the bad one.
 */
package app.flags;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DoubleFlagTest {

    @Test
    public void flagGivesItsValueElseTheDefault() {
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("flags", Context.MODE_PRIVATE);
        // " 2.5 " has spaces around it and still gives 2.5; "NaN" and "Infinity" are taken as
        // values rather than falling back to the default 1.0.
        preferences.edit().putString("speed", " 2.5 ").putString("nan", "NaN").putString("inf", "Infinity")
                .putString("bad", "fast").apply();
        FlagSource source = new FlagSource(preferences);

        assertEquals(2.5, source.doubleFlag("speed", 1.0).get());
        assertEquals(Double.NaN, source.doubleFlag("nan", 1.0).get());
        assertEquals(Double.POSITIVE_INFINITY, source.doubleFlag("inf", 1.0).get());
        assertEquals(1.0, source.doubleFlag("missing", 1.0).get());
        assertEquals(1.0, source.doubleFlag("bad", 1.0).get());
        assertEquals("Invalid double value for bad: fast", ShadowLog.getLogsForTag("PhenotypeFlag").get(0).msg);
    }
}
