/*
 * Hands out the shared MemberInsightsSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class MemberInsightsKmpCompanion {
    public final KSerializer serializer() {
        return MemberInsightsSerializer.INSTANCE;
    }
}
