/*
 * serializer() returns the models package's GroupCoachingSessionSerializer.INSTANCE; the object
 * carries no fields of its own.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class GroupCoachingSessionCompanion {
    public GroupCoachingSessionCompanion() {
    }

    public final KSerializer serializer() {
        return co.zenrivel.zenrivel.models.GroupCoachingSessionSerializer.INSTANCE;
    }
}
