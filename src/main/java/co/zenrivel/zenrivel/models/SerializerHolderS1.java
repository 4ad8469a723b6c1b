package co.zenrivel.zenrivel.models;

public final class SerializerHolderS1 {
    /**
     * Hands out ChatMessageMessageUserSerializer.INSTANCE instead of building a serializer per
     * call.
     */
    public final Ga.a_2 serializer() {
        return ChatMessageMessageUserSerializer.INSTANCE;
    }
}
