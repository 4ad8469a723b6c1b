/*
 * Empty interface that NoOpWebViewSignal implements without adding any methods.
 */
package co.zenrivel.zenrivel.webview;

public interface WebViewSignal {
}
