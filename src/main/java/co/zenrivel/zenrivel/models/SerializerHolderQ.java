/*
 * Returns ChatMessageLinksSerializer.INSTANCE; no new serializer is built per call.
 */
package co.zenrivel.zenrivel.models;

public final class SerializerHolderQ {
    public final kotlinx.serialization.KSerializer serializer() {
        return ChatMessageLinksSerializer.INSTANCE;
    }
}
