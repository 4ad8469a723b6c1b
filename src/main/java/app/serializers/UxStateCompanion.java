/*
 * serializer() returns the instance field of UxStateSerializer, imported from a separate
 * serialization package; nothing is stored here.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;
import app.serialization2.UxStateSerializer;

public final class UxStateCompanion {
    public UxStateCompanion() {
    }

    public final KSerializer serializer() {
        return UxStateSerializer.instance;
    }
}
