/*
 * Applies a WebSocket outcome to a WebSocketMessageHandlerImpl. invoke casts its argument
 * according to idiot: on success it stores the session on the handler and sets its state to
 * CONNECTED; otherwise it passes the exception to the handler's fail method. Both paths return
 * Unit.INSTANCE.
 */
package co.zenrivel.zenrivel.shared.network;

import kotlin.Unit;

import app.functions2.k_2;

// WebSocket callback; idiot selects between the connected and the error case
public final class WebSocketCallback implements k_2 {
    public final int idiot;

    public final WebSocketMessageHandlerImpl owner;

    public WebSocketCallback(WebSocketMessageHandlerImpl owner, int idiot) {
        this.idiot = idiot;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object o) {
        final WebSocketMessageHandlerImpl owner = this.owner;

        // Only 0 takes the connected path. Any other value, not just 1, is treated as an error,
        // and o must then be an Exception or the cast throws ClassCastException.
        switch (idiot) {
            case 0: {
                markConnected(owner, (WebSocketSessionWrapper) o);
                return Unit.INSTANCE;
            }

            default: {
                final Exception exception = (Exception) o;
                String tag = WebSocketMessageHandlerImpl.TAG;
                reportError(owner, exception);
                return Unit.INSTANCE;
            }
        }
    }

    private static Object markConnected(WebSocketMessageHandlerImpl handler, WebSocketSessionWrapper session) {
        handler.session = session;
        handler.state = WebSocketMessageHandlerImpl$State.CONNECTED;
        return Unit.INSTANCE;
    }

    /**
     * Uses one fixed message, so every listening failure reaches fail with the same text plus its
     * exception.
     */
    private static Object reportError(WebSocketMessageHandlerImpl handler, Exception exception) {
        handler.fail("Error in listening to WebSocket events", exception);
        return Unit.INSTANCE;
    }
}
