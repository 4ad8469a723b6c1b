/*
 * Hands out the shared AvatarKmpLinksSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class LinksCompanion {
    public final KSerializer serializer() {
        return AvatarKmpLinksSerializer.INSTANCE;
    }
}
