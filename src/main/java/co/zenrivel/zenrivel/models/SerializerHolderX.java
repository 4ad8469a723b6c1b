/*
 * Returns ImageLinksSerializer.INSTANCE; no new serializer is built per call.
 */
package co.zenrivel.zenrivel.models;

public final class SerializerHolderX {
    public final kotlinx.serialization.KSerializer serializer() {
        return ImageLinksSerializer.INSTANCE;
    }
}
