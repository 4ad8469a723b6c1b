/*
 * Hands out the shared ConversationMessageSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class ConversationMessageCompanion {
    public final KSerializer serializer() {
        return ConversationMessageSerializer.INSTANCE;
    }
}
