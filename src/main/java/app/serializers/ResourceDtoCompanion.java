/*
 * serializer() returns ResourceDtoSerializer.INSTANCE; the object keeps no state.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class ResourceDtoCompanion {
    public ResourceDtoCompanion() {
    }

    public final KSerializer serializer() {
        return ResourceDtoSerializer.INSTANCE;
    }
}
