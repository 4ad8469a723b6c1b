/*
 * Hands out the models package's CoachingEnrollmentSerializer.INSTANCE from serializer(); the
 * stateless object only forwards that field.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class CoachingEnrollmentCompanion {
    public CoachingEnrollmentCompanion() {
    }

    public final KSerializer serializer() {
        return co.zenrivel.zenrivel.models.CoachingEnrollmentSerializer.INSTANCE;
    }
}
