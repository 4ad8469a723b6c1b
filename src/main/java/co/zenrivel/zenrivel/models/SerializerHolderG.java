package co.zenrivel.zenrivel.models;

public final class SerializerHolderG {
    /**
     * Hands out ConsumerSubscriptionLinksSerializer.INSTANCE instead of building a serializer per
     * call.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return ConsumerSubscriptionLinksSerializer.INSTANCE;
    }
}
