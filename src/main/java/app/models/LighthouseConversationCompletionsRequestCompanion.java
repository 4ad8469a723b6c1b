/*
 * Hands out the shared LighthouseConversationCompletionsRequestSerializer instance as this type's
 * serializer, unchanged.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class LighthouseConversationCompletionsRequestCompanion {
    public final KSerializer serializer() {
        return LighthouseConversationCompletionsRequestSerializer.INSTANCE;
    }
}
