/*
 * Hands out the shared PingMessageSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class PingMessageCompanion {
    public final KSerializer serializer() {
        return PingMessageSerializer.INSTANCE;
    }
}
