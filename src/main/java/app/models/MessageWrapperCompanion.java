/*
 * Hands out the shared MessageWrapperSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class MessageWrapperCompanion {
    public final KSerializer serializer() {
        return MessageWrapperSerializer.INSTANCE;
    }
}
