/*
 * Hands out the models package's GroupCoachingRegistrationSerializer.INSTANCE from serializer();
 * the object stores nothing besides this forwarding method.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class GroupCoachingRegistrationCompanion {
    public GroupCoachingRegistrationCompanion() {
    }

    public final KSerializer serializer() {
        return co.zenrivel.zenrivel.models.GroupCoachingRegistrationSerializer.INSTANCE;
    }
}
