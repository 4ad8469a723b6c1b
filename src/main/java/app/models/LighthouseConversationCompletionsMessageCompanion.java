package app.models;

import app.serialization.KSerializer;

/**
 * Returns the shared LighthouseConversationCompletionsMessageSerializer singleton; every call
 * gives that instance.
 */
public final class LighthouseConversationCompletionsMessageCompanion {
    public final KSerializer serializer() {
        return LighthouseConversationCompletionsMessageSerializer.INSTANCE;
    }
}
