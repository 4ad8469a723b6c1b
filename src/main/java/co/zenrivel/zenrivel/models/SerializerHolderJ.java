/*
 * Returns TodayItemTagSerializer.INSTANCE; no new serializer is built per call.
 */
package co.zenrivel.zenrivel.models;

public final class SerializerHolderJ {
    public final kotlinx.serialization.KSerializer serializer() {
        return TodayItemTagSerializer.INSTANCE;
    }
}
