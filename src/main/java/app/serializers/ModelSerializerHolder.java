/*
 * serializer() returns MobileConfigurationSerializer.INSTANCE; the object holds no state.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class ModelSerializerHolder {
    public ModelSerializerHolder() {
    }

    public final KSerializer serializer() {
        return MobileConfigurationSerializer.INSTANCE;
    }
}
