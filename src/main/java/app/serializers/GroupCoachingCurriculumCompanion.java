/*
 * serializer() returns the models package's GroupCoachingCurriculumSerializer.INSTANCE; the
 * stateless object only forwards that field.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class GroupCoachingCurriculumCompanion {
    public GroupCoachingCurriculumCompanion() {
    }

    public final KSerializer serializer() {
        return co.zenrivel.zenrivel.models.GroupCoachingCurriculumSerializer.INSTANCE;
    }
}
