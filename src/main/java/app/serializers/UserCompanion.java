/*
 * serializer() returns the models package's UserSerializer.INSTANCE; the object holds no state.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class UserCompanion {
    public UserCompanion() {
    }

    public final KSerializer serializer() {
        return co.zenrivel.zenrivel.models.UserSerializer.INSTANCE;
    }
}
