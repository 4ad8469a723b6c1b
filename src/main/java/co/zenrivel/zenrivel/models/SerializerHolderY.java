package co.zenrivel.zenrivel.models;

public final class SerializerHolderY {
    /**
     * Hands out SessionOptionImageSerializer.INSTANCE instead of building a serializer per call.
     */
    public final Ga.a_2 serializer() {
        return SessionOptionImageSerializer.INSTANCE;
    }
}
