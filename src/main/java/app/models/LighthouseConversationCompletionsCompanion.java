/*
 * Hands out the shared LighthouseConversationCompletionsSerializer instance as this type's
 * serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class LighthouseConversationCompletionsCompanion {
    public final KSerializer serializer() {
        return LighthouseConversationCompletionsSerializer.INSTANCE;
    }
}
