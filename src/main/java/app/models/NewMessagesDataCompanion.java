/*
 * Hands out the shared NewMessagesDataSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class NewMessagesDataCompanion {
    public final KSerializer serializer() {
        return NewMessagesDataSerializer.INSTANCE;
    }
}
