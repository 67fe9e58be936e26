/* Stand-in for the TakePhoto library's crop options, which are not served: kept as given. */
package e.b.a.c;

public class a_2 {
    private int outputX;
    private int outputY;
    private boolean withOwnCrop;

    public static class b_2 {
        private final a_2 options = new a_2();

        public b_2 a(int outputX) {
            options.outputX = outputX;
            return this;
        }

        public b_2 b(int outputY) {
            options.outputY = outputY;
            return this;
        }

        public b_2 a(boolean withOwnCrop) {
            options.withOwnCrop = withOwnCrop;
            return this;
        }

        public a_2 a() {
            return options;
        }
    }
}
