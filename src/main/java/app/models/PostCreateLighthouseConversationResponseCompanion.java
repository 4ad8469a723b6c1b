/*
 * Hands out the shared PostCreateLighthouseConversationResponseSerializer instance as this type's
 * serializer, unchanged.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class PostCreateLighthouseConversationResponseCompanion {
    public final KSerializer serializer() {
        return PostCreateLighthouseConversationResponseSerializer.INSTANCE;
    }
}
