/*
 * Hands out the shared ConsumerProductResponseKmpSerializer instance as this type's serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class ConsumerProductResponseKmpCompanion {
    public final KSerializer serializer() {
        return ConsumerProductResponseKmpSerializer.INSTANCE;
    }
}
