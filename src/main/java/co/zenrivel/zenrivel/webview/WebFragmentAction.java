package co.zenrivel.zenrivel.webview;

import app.functions2.Function0;

import kotlin.Unit;

/**
 * Callback bound to a WebFragment; every kind notifies the view model that the web view closed.
 */
public final class WebFragmentAction implements Function0 {
    public final int kind;
    public final WebFragment fragment;

    public WebFragmentAction(WebFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.fragment.getModel().onWebViewClosed();
                // Function0 requires a return value, so Unit stands in for "nothing".
                return Unit.INSTANCE;
            default:
                this.fragment.getModel().onWebViewClosed();
                return Unit.INSTANCE;
        }
    }
}
