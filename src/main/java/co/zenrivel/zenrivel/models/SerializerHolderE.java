/*
 * Returns SpecialistVerticalLinksSerializer.INSTANCE; no new serializer is built per call.
 */
package co.zenrivel.zenrivel.models;

public final class SerializerHolderE {
    public final kotlinx.serialization.KSerializer serializer() {
        return SpecialistVerticalLinksSerializer.INSTANCE;
    }
}
