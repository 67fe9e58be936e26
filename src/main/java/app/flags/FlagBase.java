package app.flags;

/**
 * A named flag whose text comes from a FlagSource. Text that is missing or doesn't parse gives
 * the default.
 */
public abstract class FlagBase {
    private final FlagSource flagSource;
    protected final String name;
    private final Object defaultValue;

    FlagBase(FlagSource flagSource, String name, Object defaultValue) {
        this.flagSource = flagSource;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /** The value of the text, or null when it doesn't parse. */
    protected abstract Object parseValue(String text);

    /**
     * A null from the source and a null from parseValue both give the default, so get() returns
     * null only when the default itself is null.
     */
    public Object get() {
        String text = flagSource.getText(name);
        Object value = text == null ? null : parseValue(text);
        return value == null ? defaultValue : value;
    }
}
