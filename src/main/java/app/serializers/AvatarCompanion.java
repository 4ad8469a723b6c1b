/*
 * serializer() returns the models package's AvatarSerializer.INSTANCE; the object holds no state.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class AvatarCompanion {
    public AvatarCompanion() {
    }

    public final KSerializer serializer() {
        return co.zenrivel.zenrivel.models.AvatarSerializer.INSTANCE;
    }
}
