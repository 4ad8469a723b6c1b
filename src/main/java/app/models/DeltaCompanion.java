/*
 * Hands out the shared DeltaSerializer instance as this type's serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class DeltaCompanion {
    public final KSerializer serializer() {
        return DeltaSerializer.INSTANCE;
    }
}
