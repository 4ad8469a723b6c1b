/*
 * Hands out the shared LighthouseConversationSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class LighthouseConversationCompanion {
    public final KSerializer serializer() {
        return LighthouseConversationSerializer.INSTANCE;
    }
}
