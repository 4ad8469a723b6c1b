/*
 * Hands out the shared PostCreateLighthouseConversationRequestSerializer instance as this type's
 * serializer, unchanged.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class PostCreateLighthouseConversationRequestCompanion {
    public final KSerializer serializer() {
        return PostCreateLighthouseConversationRequestSerializer.INSTANCE;
    }
}
