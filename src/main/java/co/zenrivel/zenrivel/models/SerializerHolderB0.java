/*
 * Returns SessionResourcesSerializer.INSTANCE; no new serializer is built per call.
 */
package co.zenrivel.zenrivel.models;

public final class SerializerHolderB0 {
    public final kotlinx.serialization.KSerializer serializer() {
        return SessionResourcesSerializer.INSTANCE;
    }
}
