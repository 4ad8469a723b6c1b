package co.zenrivel.zenrivel.models;

public final class SerializerHolderJ1 {
    /**
     * Hands out AvatarLinksSerializer.INSTANCE instead of building a serializer per call.
     */
    public final Ga.a_2 serializer() {
        return AvatarLinksSerializer.INSTANCE;
    }
}
