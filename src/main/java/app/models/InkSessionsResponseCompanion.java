/*
 * Hands out the shared InkSessionsResponseSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class InkSessionsResponseCompanion {
    public final KSerializer serializer() {
        return InkSessionsResponseSerializer.INSTANCE;
    }
}
