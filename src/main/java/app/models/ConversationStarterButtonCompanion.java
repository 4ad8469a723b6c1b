/*
 * Hands out the shared ConversationStarterButtonSerializer instance as this type's serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class ConversationStarterButtonCompanion {
    public final KSerializer serializer() {
        return ConversationStarterButtonSerializer.INSTANCE;
    }
}
