/*
 * Returns SessionOptionImageSerializer.INSTANCE; no new serializer is built per call.
 */
package co.zenrivel.zenrivel.models;

public final class SerializerHolderY {
    public final kotlinx.serialization.KSerializer serializer() {
        return SessionOptionImageSerializer.INSTANCE;
    }
}
