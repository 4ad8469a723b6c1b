/*
 * Hooks that a web view host implements to decide URL handling and to react to close, title, back,
 * share and named event requests.
 */
package co.zenrivel.zenrivel.views.widgets;

public interface BetterWebViewCallbacks {
    boolean canHandleUrl(String url);
    boolean canOpenExternal(String url);
    void onRequestClose(String returnUrl);
    void onEvent(String name, String payload);

    void onTitleChanged(String title);

    void onBack();

    void onSharePayload(String title, String description, String sharePath);
}
