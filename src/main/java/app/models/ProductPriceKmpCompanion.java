/*
 * Hands out the shared ProductPriceKmpSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class ProductPriceKmpCompanion {
    public final KSerializer serializer() {
        return ProductPriceKmpSerializer.INSTANCE;
    }
}
