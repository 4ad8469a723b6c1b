/*
 * serializer() returns the models package's CoachSerializer.INSTANCE; the object holds no state.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class CoachCompanion {
    public CoachCompanion() {
    }

    public final KSerializer serializer() {
        return co.zenrivel.zenrivel.models.CoachSerializer.INSTANCE;
    }
}
