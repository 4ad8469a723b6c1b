/*
 * Returns ChatMessageAttachmentSerializer.INSTANCE; no new serializer is built per call.
 */
package co.zenrivel.zenrivel.models;

public final class SerializerHolderM1 {
    public final kotlinx.serialization.KSerializer serializer() {
        return ChatMessageAttachmentSerializer.INSTANCE;
    }
}
