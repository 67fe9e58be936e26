package app.flags;

import android.util.Log;

final class DoubleFlag extends FlagBase {
    DoubleFlag(FlagSource flagSource, String str, Double defaultValue) {
        super(flagSource, str, defaultValue);
    }

    @Override
    protected final Object parseValue(String obj) {
        return parseDouble(obj);
    }

    private final Double parseDouble(String obj) {
        try {
            // Surrounding whitespace, "NaN" and "Infinity" are accepted as valid values.
            return Double.parseDouble(obj);
        } catch (NumberFormatException e) {
            String str = this.name;
            // Pre-sized builder capacity for the log message
            int capacity = String.valueOf(str).length() + 27 + String.valueOf(obj).length();
            Log.e("PhenotypeFlag",
                new StringBuilder(capacity).append("Invalid double value for ").append(str).append(": ").append(obj).toString()
            );
            // Unparseable text yields null instead of an exception, so the caller decides the
            // fallback.
            return null;
        }
    }
}
