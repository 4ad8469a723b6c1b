/*
 * Hands out the shared NewUserMessageSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class NewUserMessageCompanion {
    public final KSerializer serializer() {
        return NewUserMessageSerializer.INSTANCE;
    }
}
