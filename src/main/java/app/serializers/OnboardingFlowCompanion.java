/*
 * serializer() hands back OnboardingFlowSerializer.INSTANCE; the object holds no state.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class OnboardingFlowCompanion {
    public OnboardingFlowCompanion() {
    }

    public final KSerializer serializer() {
        return OnboardingFlowSerializer.INSTANCE;
    }
}
