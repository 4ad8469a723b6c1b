/*
 * Returns GroupCoachingSessionLinksSerializer.INSTANCE; no new serializer is built per call.
 */
package co.zenrivel.zenrivel.models;

public final class SerializerHolderH0 {
    public final kotlinx.serialization.KSerializer serializer() {
        return GroupCoachingSessionLinksSerializer.INSTANCE;
    }
}
