/*
 * serializer() returns TypeAttributesSerializer.INSTANCE; the object holds no state.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class TypeAttributesCompanion {
    public TypeAttributesCompanion() {
    }

    public final KSerializer serializer() {
        return TypeAttributesSerializer.INSTANCE;
    }
}
