package app.models;

import app.serialization.KSerializer;

/**
 * Returns the shared ConsumerSubscriptionLinksSerializer singleton; every call gives that
 * instance.
 */
public final class ConsumerSubscriptionLinksCompanion {
    public final KSerializer serializer() {
        return ConsumerSubscriptionLinksSerializer.INSTANCE;
    }
}
