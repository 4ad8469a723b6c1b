/*
 * Hands out the shared ProductPriceKmpLinksSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class ProductPriceKmpLinksCompanion {
    public final KSerializer serializer() {
        return ProductPriceKmpLinksSerializer.INSTANCE;
    }
}
