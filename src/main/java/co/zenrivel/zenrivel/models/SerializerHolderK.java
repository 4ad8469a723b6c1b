package co.zenrivel.zenrivel.models;

public final class SerializerHolderK {
    /**
     * Hands out GrowthRecommendationLinksSerializer.INSTANCE instead of building a serializer per
     * call.
     */
    public final Ga.a_2 serializer() {
        return GrowthRecommendationLinksSerializer.INSTANCE;
    }
}
