/*
 * Hands out the models package's GrowthRecommendationSerializer.INSTANCE from serializer(); the
 * object carries no fields of its own.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class GrowthRecommendationCompanion {
    public GrowthRecommendationCompanion() {
    }

    public final KSerializer serializer() {
        return co.zenrivel.zenrivel.models.GrowthRecommendationSerializer.INSTANCE;
    }
}
