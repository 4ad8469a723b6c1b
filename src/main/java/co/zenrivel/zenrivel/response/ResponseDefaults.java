package co.zenrivel.zenrivel.response;

public abstract class ResponseDefaults {
    /**
     * One shared ErrorHandler, created once when this class is loaded.
     */
    public static final ErrorHandler defaults = new ErrorHandler();
}
