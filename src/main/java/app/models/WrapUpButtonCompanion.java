/*
 * Hands out the shared WrapUpButtonSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class WrapUpButtonCompanion {
    public final KSerializer serializer() {
        return WrapUpButtonSerializer.INSTANCE;
    }
}
