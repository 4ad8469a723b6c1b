/*
 * Returns ConversationLinksSerializer.INSTANCE; no new serializer is built per call.
 */
package co.zenrivel.zenrivel.models;

public final class SerializerHolderL {
    public final kotlinx.serialization.KSerializer serializer() {
        return ConversationLinksSerializer.INSTANCE;
    }
}
