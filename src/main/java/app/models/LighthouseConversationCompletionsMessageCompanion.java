/*
 * Hands out the shared LighthouseConversationCompletionsMessageSerializer instance as this type's
 * serializer, unchanged.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class LighthouseConversationCompletionsMessageCompanion {
    public final KSerializer serializer() {
        return LighthouseConversationCompletionsMessageSerializer.INSTANCE;
    }
}
