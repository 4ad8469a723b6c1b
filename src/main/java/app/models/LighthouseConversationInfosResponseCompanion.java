/*
 * Hands out the shared LighthouseConversationInfosResponseSerializer instance as this type's
 * serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class LighthouseConversationInfosResponseCompanion {
    public final KSerializer serializer() {
        return LighthouseConversationInfosResponseSerializer.INSTANCE;
    }
}
