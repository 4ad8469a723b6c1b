/*
 * serializer() returns the models package's SessionOptionSerializer.INSTANCE; the object holds no
 * state.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class SessionOptionCompanion {
    public SessionOptionCompanion() {
    }

    public final KSerializer serializer() {
        return co.zenrivel.zenrivel.models.SessionOptionSerializer.INSTANCE;
    }
}
