/*
 * Hands out the shared ConsumerProductPriceResponseKmpSerializer instance as this type's
 * serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class ConsumerProductPriceResponseKmpCompanion {
    public final KSerializer serializer() {
        return ConsumerProductPriceResponseKmpSerializer.INSTANCE;
    }
}
