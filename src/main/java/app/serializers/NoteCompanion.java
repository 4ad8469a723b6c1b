/*
 * serializer() returns NoteSerializer.INSTANCE; no state is kept here.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class NoteCompanion {
    public NoteCompanion() {
    }

    public final KSerializer serializer() {
        return NoteSerializer.INSTANCE;
    }
}
