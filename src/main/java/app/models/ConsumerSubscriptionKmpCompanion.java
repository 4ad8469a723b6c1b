/*
 * Hands out the shared ConsumerSubscriptionKmpSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class ConsumerSubscriptionKmpCompanion {
    public final KSerializer serializer() {
        return ConsumerSubscriptionKmpSerializer.INSTANCE;
    }
}
