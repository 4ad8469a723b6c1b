/*
 * Hands out the shared MessageDataSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class MessageDataCompanion {
    public final KSerializer serializer() {
        return MessageDataSerializer.INSTANCE;
    }
}
