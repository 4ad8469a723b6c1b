/*
 * Hands out the shared NewMessageRequestSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class NewMessageRequestCompanion {
    public final KSerializer serializer() {
        return NewMessageRequestSerializer.INSTANCE;
    }
}
