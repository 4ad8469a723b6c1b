package co.zenrivel.zenrivel.models;

public final class SerializerHolderG {
    /**
     * Hands out the shared ConsumerSubscription.Links serializer instead of building one per call.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return ConsumerSubscription.Links.Companion.serializer();
    }
}
