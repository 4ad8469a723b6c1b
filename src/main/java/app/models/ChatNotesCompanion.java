/*
 * Hands out the shared ChatNotesSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class ChatNotesCompanion {
    public final KSerializer serializer() {
        return ChatNotesSerializer.INSTANCE;
    }
}
