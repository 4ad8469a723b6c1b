/*
 * Returns UserLinksSerializer.INSTANCE; no new serializer is built per call.
 */
package co.zenrivel.zenrivel.models;

public final class SerializerHolderM {
    public final kotlinx.serialization.KSerializer serializer() {
        return UserLinksSerializer.INSTANCE;
    }
}
