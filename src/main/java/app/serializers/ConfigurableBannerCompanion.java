/*
 * serializer() returns ConfigurableBannerSerializer.INSTANCE from this package; nothing else is
 * stored.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class ConfigurableBannerCompanion {
    public ConfigurableBannerCompanion() {
    }

    public final KSerializer serializer() {
        return ConfigurableBannerSerializer.INSTANCE;
    }
}
