/*
 * Hands out the shared ConsumerPromotionResponseKmpSerializer instance as this type's serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class ConsumerPromotionResponseKmpCompanion {
    public final KSerializer serializer() {
        return ConsumerPromotionResponseKmpSerializer.INSTANCE;
    }
}
