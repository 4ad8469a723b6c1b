package co.zenrivel.zenrivel.response;

public abstract class ResponseDefaults {
    /**
     * One shared ErrorHandler, created once when this class is loaded.
     */
    public static final ErrorHandler defaults = new ErrorHandler();

    /** The same shared handler, under the name most callers use. */
    public static final ErrorHandler errorHandler = defaults;

    /** The same shared handler, for callers that only report or log an error. */
    public static final ErrorHandler errorReporter = defaults;

    public static final ErrorHandler errorLogger = defaults;

    public static final ErrorHandler defaultErrorHandler = defaults;

    public static ErrorHandler getDefaults() {
        return defaults;
    }
}
