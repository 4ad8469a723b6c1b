/*
 * Hands out the shared AttachDataItemSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class AttachDataItemCompanion {
    public final KSerializer serializer() {
        return AttachDataItemSerializer.INSTANCE;
    }
}
