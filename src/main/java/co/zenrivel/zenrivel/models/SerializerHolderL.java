package co.zenrivel.zenrivel.models;

public final class SerializerHolderL {
    /**
     * Hands out ConversationLinksSerializer.INSTANCE instead of building a serializer per call.
     */
    public final Ga.a_2 serializer() {
        return ConversationLinksSerializer.INSTANCE;
    }
}
