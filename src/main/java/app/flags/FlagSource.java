/*
 * Reads each flag's stored text from SharedPreferences as a string, giving null when nothing is
 * stored under the name, and builds double flags that read from this source.
 */
package app.flags;

import android.content.SharedPreferences;

/**
 * Reads the flags' text from SharedPreferences.
 */
public final class FlagSource {
    private final SharedPreferences preferences;

    public FlagSource(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    String getText(String name) {
        return preferences.getString(name, null);
    }

    public FlagBase doubleFlag(String name, double defaultValue) {
        return new DoubleFlag(this, name, defaultValue);
    }
}
