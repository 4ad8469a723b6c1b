/*
 * Hands out the shared WebSocketCommandSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class WebSocketCommandCompanion {
    public final KSerializer serializer() {
        return WebSocketCommandSerializer.INSTANCE;
    }
}
