/*
 * Exposes the models package's ConsumerSubscriptionSerializer.INSTANCE through serializer(); the
 * object carries no fields of its own.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class ConsumerSubscriptionCompanion {
    public ConsumerSubscriptionCompanion() {
    }

    public final KSerializer serializer() {
        return co.zenrivel.zenrivel.models.ConsumerSubscriptionSerializer.INSTANCE;
    }
}
