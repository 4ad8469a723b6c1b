/*
 * Exposes the models package's GroupCoachingCohortSerializer.INSTANCE through serializer(); the
 * object carries no fields of its own.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class GroupCoachingCohortCompanion {
    public GroupCoachingCohortCompanion() {
    }

    public final KSerializer serializer() {
        return co.zenrivel.zenrivel.models.GroupCoachingCohortSerializer.INSTANCE;
    }
}
