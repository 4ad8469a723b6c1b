package app.models;

import app.serialization.KSerializer;

/**
 * Returns the shared LighthouseConversationSerializer singleton; every call gives that instance.
 */
public final class LighthouseConversationCompanion {
    public final KSerializer serializer() {
        return LighthouseConversationSerializer.INSTANCE;
    }
}
