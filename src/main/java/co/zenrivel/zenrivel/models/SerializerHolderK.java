/*
 * Returns GrowthRecommendationLinksSerializer.INSTANCE; no new serializer is built per call.
 */
package co.zenrivel.zenrivel.models;

public final class SerializerHolderK {
    public final kotlinx.serialization.KSerializer serializer() {
        return GrowthRecommendationLinksSerializer.INSTANCE;
    }
}
