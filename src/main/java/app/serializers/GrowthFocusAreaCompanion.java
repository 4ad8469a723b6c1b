/*
 * serializer() hands back GrowthFocusAreaSerializer.INSTANCE; the object holds no state.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class GrowthFocusAreaCompanion {
    public GrowthFocusAreaCompanion() {
    }

    public final KSerializer serializer() {
        return GrowthFocusAreaSerializer.INSTANCE;
    }
}
