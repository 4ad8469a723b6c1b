/*
 * Hands out the shared DeltaDataSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class DeltaDataCompanion {
    public final KSerializer serializer() {
        return DeltaDataSerializer.INSTANCE;
    }
}
