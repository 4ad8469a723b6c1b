package co.zenrivel.zenrivel.models;

public final class SerializerHolderO {
    /**
     * Hands out ChatMessageAttachmentLinksSerializer.INSTANCE instead of building a serializer per
     * call.
     */
    public final Ga.a_2 serializer() {
        return ChatMessageAttachmentLinksSerializer.INSTANCE;
    }
}
