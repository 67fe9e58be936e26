/* Stand-in for the TakePhoto library's compress settings, which are not served: kept as given. */
package org.devio.takephoto.compress;

import org.devio.takephoto.model.LubanOptions;

public class CompressConfig {
    private final LubanOptions options;
    private boolean reserveRaw = true;

    private CompressConfig(LubanOptions options) {
        this.options = options;
    }

    public static CompressConfig ofLuban(LubanOptions options) {
        return new CompressConfig(options);
    }

    public CompressConfig enableReserveRaw(boolean reserveRaw) {
        this.reserveRaw = reserveRaw;
        return this;
    }
}
