package co.zenrivel.zenrivel.models;

public final class SerializerHolderG {
    /**
     * Hands out ConsumerSubscriptionLinksSerializer.INSTANCE instead of building a serializer per
     * call.
     */
    public final Ga.a_2 serializer() {
        return ConsumerSubscriptionLinksSerializer.INSTANCE;
    }
}
