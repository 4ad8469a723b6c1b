/*
 * Returns CoachLinksSerializer.INSTANCE; no new serializer is built per call.
 */
package co.zenrivel.zenrivel.models;

public final class SerializerHolderV2 {
    public final kotlinx.serialization.KSerializer serializer() {
        return CoachLinksSerializer.INSTANCE;
    }
}
