package app.models;

import app.serialization.KSerializer;

/**
 * Returns the shared ProductPriceKmpSerializer singleton; every call gives that instance.
 */
public final class ProductPriceKmpCompanion {
    public final KSerializer serializer() {
        return ProductPriceKmpSerializer.INSTANCE;
    }
}
