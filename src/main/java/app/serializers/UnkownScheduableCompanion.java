/*
 * serializer() hands back UnkownScheduableSerializer.INSTANCE; the object keeps no state.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class UnkownScheduableCompanion {
    public UnkownScheduableCompanion() {
    }

    public final KSerializer serializer() {
        return UnkownScheduableSerializer.INSTANCE;
    }
}
