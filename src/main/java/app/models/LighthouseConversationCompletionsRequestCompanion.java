package app.models;

import app.serialization.KSerializer;

/**
 * Returns the shared LighthouseConversationCompletionsRequestSerializer singleton; every call
 * gives that instance.
 */
public final class LighthouseConversationCompletionsRequestCompanion {
    public final KSerializer serializer() {
        return LighthouseConversationCompletionsRequestSerializer.INSTANCE;
    }
}
