package app.serializers;

import app.serialization.KSerializer;

public final class NoteCompanion {
    public NoteCompanion() {
    }

    /**
     * Returns the NoteSerializer singleton, so every call gets the same object.
     */
    public final KSerializer serializer() {
        return NoteSerializer.INSTANCE;
    }
}
