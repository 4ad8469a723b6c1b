/*
 * Hands out the shared CreateLighthouseConversationSerializer instance as this type's serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class CreateLighthouseConversationCompanion {
    public final KSerializer serializer() {
        return CreateLighthouseConversationSerializer.INSTANCE;
    }
}
