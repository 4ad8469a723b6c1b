/*
 * Hands out the shared LinkKmpSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class LinkKmpCompanion {
    public final KSerializer serializer() {
        return LinkKmpSerializer.INSTANCE;
    }
}
