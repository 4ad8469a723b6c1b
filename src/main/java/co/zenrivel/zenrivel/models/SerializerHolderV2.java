package co.zenrivel.zenrivel.models;

public final class SerializerHolderV2 {
    /**
     * Hands out CoachLinksSerializer.INSTANCE instead of building a serializer per call.
     */
    public final Ga.a_2 serializer() {
        return CoachLinksSerializer.INSTANCE;
    }
}
