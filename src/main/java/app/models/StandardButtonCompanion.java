/*
 * Hands out the shared StandardButtonSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class StandardButtonCompanion {
    public final KSerializer serializer() {
        return StandardButtonSerializer.INSTANCE;
    }
}
