/*
 * Hands out the shared ConsumerSubscriptionLinksSerializer instance as this type's serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class ConsumerSubscriptionLinksCompanion {
    public final KSerializer serializer() {
        return ConsumerSubscriptionLinksSerializer.INSTANCE;
    }
}
