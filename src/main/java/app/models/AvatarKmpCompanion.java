/*
 * Hands out the shared AvatarKmpSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class AvatarKmpCompanion {
    public final KSerializer serializer() {
        return AvatarKmpSerializer.INSTANCE;
    }
}
