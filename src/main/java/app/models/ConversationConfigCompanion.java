/*
 * Hands out the shared ConversationConfigSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class ConversationConfigCompanion {
    public final KSerializer serializer() {
        return ConversationConfigSerializer.INSTANCE;
    }
}
