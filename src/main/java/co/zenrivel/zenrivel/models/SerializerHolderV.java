package co.zenrivel.zenrivel.models;

public final class SerializerHolderV {
    /**
     * Hands out UnsupportedPlaceholder.INSTANCE instead of building a serializer per call.
     */
    public final Ga.a_2 serializer() {
        return UnsupportedPlaceholder.INSTANCE;
    }
}
