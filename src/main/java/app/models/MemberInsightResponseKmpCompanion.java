/*
 * Hands out the shared MemberInsightResponseSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class MemberInsightResponseKmpCompanion {
    public final KSerializer serializer() {
        return MemberInsightResponseSerializer.INSTANCE;
    }
}
