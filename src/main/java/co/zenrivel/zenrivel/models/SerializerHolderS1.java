/*
 * Returns ChatMessageMessageUserSerializer.INSTANCE; no new serializer is built per call.
 */
package co.zenrivel.zenrivel.models;

public final class SerializerHolderS1 {
    public final kotlinx.serialization.KSerializer serializer() {
        return ChatMessageMessageUserSerializer.INSTANCE;
    }
}
