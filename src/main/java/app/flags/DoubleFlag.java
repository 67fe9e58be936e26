/*
 * Wraps the shared flag logic for values stored as text and read as a Double; text that is not a
 * valid number is logged and yields null.
 */
package app.flags;

import android.util.Log;

final class DoubleFlag extends FlagBase {
    DoubleFlag(FlagSource flagSource, String name, Double defaultValue) {
        super(flagSource, name, defaultValue);
    }

    @Override
    protected final Object parseValue(String text) {
        return parseDouble(text);
    }

    private final Double parseDouble(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            Log.e("PhenotypeFlag", "Invalid double value for " + name + ": " + text);
            // A malformed value becomes null rather than an exception, so "1.5" parses to 1.5
            // while "abc" logs an error and returns null.
            return null;
        }
    }
}
