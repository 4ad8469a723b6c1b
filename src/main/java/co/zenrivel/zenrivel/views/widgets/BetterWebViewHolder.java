/*
 * Wraps one BetterWebView reference that is set once at construction and never reassigned.
 */
package co.zenrivel.zenrivel.views.widgets;

public final class BetterWebViewHolder {
    public final BetterWebView webView;

    public BetterWebViewHolder(BetterWebView webView) {
        this.webView = webView;
    }
}
