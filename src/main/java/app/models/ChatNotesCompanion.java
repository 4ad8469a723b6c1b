package app.models;

import app.serialization.KSerializer;

/**
 * Returns the shared ChatNotesSerializer singleton; every call gives that instance.
 */
public final class ChatNotesCompanion {
    public final KSerializer serializer() {
        return ChatNotesSerializer.INSTANCE;
    }
}
