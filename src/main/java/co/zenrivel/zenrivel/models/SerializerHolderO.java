/*
 * Returns ChatMessageAttachmentLinksSerializer.INSTANCE; no new serializer is built per call.
 */
package co.zenrivel.zenrivel.models;

public final class SerializerHolderO {
    public final kotlinx.serialization.KSerializer serializer() {
        return ChatMessageAttachmentLinksSerializer.INSTANCE;
    }
}
