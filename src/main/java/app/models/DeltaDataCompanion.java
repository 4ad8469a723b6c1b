package app.models;

import app.serialization.KSerializer;

/**
 * Returns the shared DeltaDataSerializer singleton, never a fresh serializer.
 */
public final class DeltaDataCompanion {
    public final KSerializer serializer() {
        return DeltaDataSerializer.INSTANCE;
    }
}
