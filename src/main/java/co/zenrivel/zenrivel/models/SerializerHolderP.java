package co.zenrivel.zenrivel.models;

public final class SerializerHolderP {
    /**
     * Hands out UserProfileLinksSerializer.INSTANCE instead of building a serializer per call.
     */
    public final Ga.a_2 serializer() {
        return UserProfileLinksSerializer.INSTANCE;
    }
}
