package co.zenrivel.zenrivel.models;

public final class SerializerHolderQ {
    /**
     * Hands out ChatMessageLinksSerializer.INSTANCE instead of building a serializer per call.
     */
    public final Ga.a_2 serializer() {
        return ChatMessageLinksSerializer.INSTANCE;
    }
}
