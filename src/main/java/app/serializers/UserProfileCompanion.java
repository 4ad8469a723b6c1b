/*
 * Exposes the models package's UserProfileSerializer.INSTANCE through serializer(); the object
 * keeps no state.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class UserProfileCompanion {
    public UserProfileCompanion() {
    }

    public final KSerializer serializer() {
        return co.zenrivel.zenrivel.models.UserProfileSerializer.INSTANCE;
    }
}
