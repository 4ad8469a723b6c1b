/*
 * Hands out the shared ErrorDataSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class ErrorDataCompanion {
    public final KSerializer serializer() {
        return ErrorDataSerializer.INSTANCE;
    }
}
