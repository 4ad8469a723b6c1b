/*
 * Hands out the shared ConsumerProductKmpSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class ConsumerProductKmpCompanion {
    public final KSerializer serializer() {
        return ConsumerProductKmpSerializer.INSTANCE;
    }
}
