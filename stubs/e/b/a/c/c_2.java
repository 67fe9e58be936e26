/* Stand-in for the TakePhoto library's compress options, which are not served: kept as given. */
package e.b.a.c;

public class c_2 {
    private int maxSize;
    private int maxPixel;
    private int format;

    public static class b_2 {
        private final c_2 options = new c_2();

        public b_2 a(int maxSize) {
            options.maxSize = maxSize;
            return this;
        }

        public b_2 b(int format) {
            options.format = format;
            return this;
        }

        public b_2 c(int maxPixel) {
            options.maxPixel = maxPixel;
            return this;
        }

        public c_2 a() {
            return options;
        }
    }
}
