package co.zenrivel.zenrivel.models;

public final class SerializerHolderJ {
    /**
     * Hands out TodayItemTagSerializer.INSTANCE instead of building a serializer per call.
     */
    public final Ga.a_2 serializer() {
        return TodayItemTagSerializer.INSTANCE;
    }
}
