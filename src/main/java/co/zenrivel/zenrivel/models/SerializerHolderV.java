/*
 * Returns UnsupportedPlaceholder.INSTANCE as the serializer; nothing is built per call.
 */
package co.zenrivel.zenrivel.models;

public final class SerializerHolderV {
    public final kotlinx.serialization.KSerializer serializer() {
        return UnsupportedPlaceholder.INSTANCE;
    }
}
