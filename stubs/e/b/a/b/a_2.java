/* Stand-in for the TakePhoto library's compress settings, which are not served: kept as given. */
package e.b.a.b;

import e.b.a.c.c_2;

public class a_2 {
    private final c_2 options;
    private boolean reserveRaw = true;

    private a_2(c_2 options) {
        this.options = options;
    }

    public static a_2 a(c_2 options) {
        return new a_2(options);
    }

    public a_2 a(boolean reserveRaw) {
        this.reserveRaw = reserveRaw;
        return this;
    }
}
