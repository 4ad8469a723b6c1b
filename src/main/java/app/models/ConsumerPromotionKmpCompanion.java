/*
 * Hands out the shared ConsumerPromotionKmpSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class ConsumerPromotionKmpCompanion {
    public final KSerializer serializer() {
        return ConsumerPromotionKmpSerializer.INSTANCE;
    }
}
