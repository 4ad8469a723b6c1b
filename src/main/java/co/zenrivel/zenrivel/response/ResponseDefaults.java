package co.zenrivel.zenrivel.response;

public abstract class ResponseDefaults {
    /**
     * One shared ErrorHandler, created once when this class is loaded.
     */
    public static final ErrorHandler defaults = new ErrorHandler();

    /** The same shared handler, under the name most callers use. */
    public static final ErrorHandler errorHandler = defaults;

    public static ErrorHandler getDefaults() {
        return defaults;
    }
}
