/*
 * serializer() returns GrowthMapSerializer.INSTANCE; the object holds no state.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class GrowthMapCompanion {
    public GrowthMapCompanion() {
    }

    public final KSerializer serializer() {
        return GrowthMapSerializer.INSTANCE;
    }
}
