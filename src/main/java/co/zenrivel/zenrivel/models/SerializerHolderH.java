/*
 * Returns TodayItemLinksSerializer.INSTANCE; no new serializer is built per call.
 */
package co.zenrivel.zenrivel.models;

public final class SerializerHolderH {
    public final kotlinx.serialization.KSerializer serializer() {
        return TodayItemLinksSerializer.INSTANCE;
    }
}
