/* Stand-in for the TakePhoto library's take-photo options, which are not served: kept as given. */
package e.b.a.c;

public class k {
    private boolean correctImage;
    private boolean withOwnGallery;

    public static class b_2 {
        private final k options = new k();

        public b_2 a(boolean correctImage) {
            options.correctImage = correctImage;
            return this;
        }

        public b_2 b(boolean withOwnGallery) {
            options.withOwnGallery = withOwnGallery;
            return this;
        }

        public k a() {
            return options;
        }
    }
}
