/*
 * Hands out the shared InkSessionSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class InkSessionCompanion {
    public final KSerializer serializer() {
        return InkSessionSerializer.INSTANCE;
    }
}
