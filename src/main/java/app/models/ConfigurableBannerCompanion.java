/*
 * Hands out the shared ConfigurableBannerSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class ConfigurableBannerCompanion {
    public final KSerializer serializer() {
        return ConfigurableBannerSerializer.INSTANCE;
    }
}
