package co.zenrivel.zenrivel.models;

public final class SerializerHolderX {
    /**
     * Hands out ImageLinksSerializer.INSTANCE instead of building a serializer per call.
     */
    public final Ga.a_2 serializer() {
        return ImageLinksSerializer.INSTANCE;
    }
}
