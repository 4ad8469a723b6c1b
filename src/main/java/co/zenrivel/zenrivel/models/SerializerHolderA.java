package co.zenrivel.zenrivel.models;

public final class SerializerHolderA {
    /**
     * Hands out SessionOptionLinksSerializer.INSTANCE instead of building a serializer per call.
     */
    public final Ga.a_2 serializer() {
        return SessionOptionLinksSerializer.INSTANCE;
    }
}
