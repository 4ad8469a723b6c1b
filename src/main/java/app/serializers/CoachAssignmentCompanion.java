/*
 * Exposes the models package's CoachAssignmentSerializer.INSTANCE through serializer(), holding no
 * state of its own.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class CoachAssignmentCompanion {
    public CoachAssignmentCompanion() {
    }

    public final KSerializer serializer() {
        return co.zenrivel.zenrivel.models.CoachAssignmentSerializer.INSTANCE;
    }
}
