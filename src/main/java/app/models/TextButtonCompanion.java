/*
 * Hands out the shared TextButtonSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class TextButtonCompanion {
    public final KSerializer serializer() {
        return TextButtonSerializer.INSTANCE;
    }
}
