/*
 * Hands out the shared WebSocketResponseSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class WebSocketResponseCompanion {
    public final KSerializer serializer() {
        return WebSocketResponseSerializer.INSTANCE;
    }
}
