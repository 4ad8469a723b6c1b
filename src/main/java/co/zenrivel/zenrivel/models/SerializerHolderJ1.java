/*
 * Returns AvatarLinksSerializer.INSTANCE; no new serializer is built per call.
 */
package co.zenrivel.zenrivel.models;

public final class SerializerHolderJ1 {
    public final kotlinx.serialization.KSerializer serializer() {
        return AvatarLinksSerializer.INSTANCE;
    }
}
