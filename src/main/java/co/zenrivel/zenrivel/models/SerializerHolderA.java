/*
 * Returns SessionOptionLinksSerializer.INSTANCE; no new serializer is built per call.
 */
package co.zenrivel.zenrivel.models;

public final class SerializerHolderA {
    public final kotlinx.serialization.KSerializer serializer() {
        return SessionOptionLinksSerializer.INSTANCE;
    }
}
