/*
 * Hands out the shared LighthouseConversationInfoSerializer instance as this type's serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class LighthouseConversationInfoCompanion {
    public final KSerializer serializer() {
        return LighthouseConversationInfoSerializer.INSTANCE;
    }
}
