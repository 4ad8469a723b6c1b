package co.zenrivel.zenrivel.models;

public final class SerializerHolderH {
    /**
     * Hands out TodayItemLinksSerializer.INSTANCE instead of building a serializer per call.
     */
    public final Ga.a_2 serializer() {
        return TodayItemLinksSerializer.INSTANCE;
    }
}
