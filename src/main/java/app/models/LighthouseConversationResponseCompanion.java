/*
 * Hands out the shared LighthouseConversationResponseSerializer instance as this type's
 * serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class LighthouseConversationResponseCompanion {
    public final KSerializer serializer() {
        return LighthouseConversationResponseSerializer.INSTANCE;
    }
}
