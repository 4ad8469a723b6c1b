package app.models;

import app.serialization.KSerializer;

/**
 * Returns the shared WelcomeMessageSerializer singleton, never a fresh serializer.
 */
public final class WelcomeMessageCompanion {
    public final KSerializer serializer() {
        return WelcomeMessageSerializer.INSTANCE;
    }
}
