package co.zenrivel.zenrivel.webview;

/**
 * Use when we don't need an implementation
 */
public final class NoOpWebViewSignal implements WebViewSignal {
    /**
     * Stateless shared instance; the class has no members, so one object serves every caller.
     */
    public static final NoOpWebViewSignal instance = new NoOpWebViewSignal();
}
