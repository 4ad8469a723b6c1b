/*
 * Hands out the shared WelcomeMessageSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class WelcomeMessageCompanion {
    public final KSerializer serializer() {
        return WelcomeMessageSerializer.INSTANCE;
    }
}
