/*
 * Hands out the shared SubscriptionConfirmationSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class SubscriptionConfirmationCompanion {
    public final KSerializer serializer() {
        return SubscriptionConfirmationSerializer.INSTANCE;
    }
}
