/*
 * Hands out the shared IdentifierSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class IdentifierCompanion {
    public final KSerializer serializer() {
        return IdentifierSerializer.INSTANCE;
    }
}
