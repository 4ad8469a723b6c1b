/*
 * Hands out the shared MetaKmpSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class MetaKmpCompanion {
    public final KSerializer serializer() {
        return MetaKmpSerializer.INSTANCE;
    }
}
