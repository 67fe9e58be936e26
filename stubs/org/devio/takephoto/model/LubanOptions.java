/* Stand-in for the TakePhoto library's compress options, which are not served: kept as given. */
package org.devio.takephoto.model;

/**
 * The limits are only held and nothing compresses to them, as the library would.
 */
public class LubanOptions {
    private int maxSize;
    private int maxHeight;
    private int maxWidth;

    public static class Builder {
        private final LubanOptions options = new LubanOptions();

        public Builder setMaxSize(int maxSize) {
            options.maxSize = maxSize;
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            options.maxHeight = maxHeight;
            return this;
        }

        public Builder setMaxWidth(int maxWidth) {
            options.maxWidth = maxWidth;
            return this;
        }

        public LubanOptions create() {
            return options;
        }
    }
}
