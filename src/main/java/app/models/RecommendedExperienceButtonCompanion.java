/*
 * Hands out the shared RecommendedExperienceButtonSerializer instance as this type's serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class RecommendedExperienceButtonCompanion {
    public final KSerializer serializer() {
        return RecommendedExperienceButtonSerializer.INSTANCE;
    }
}
