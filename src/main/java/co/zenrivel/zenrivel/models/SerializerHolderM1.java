package co.zenrivel.zenrivel.models;

public final class SerializerHolderM1 {
    /**
     * Hands out ChatMessageAttachmentSerializer.INSTANCE instead of building a serializer per
     * call.
     */
    public final Ga.a_2 serializer() {
        return ChatMessageAttachmentSerializer.INSTANCE;
    }
}
