/*
 * Returns CohortLinksSerializer.INSTANCE; no new serializer is built per call.
 */
package co.zenrivel.zenrivel.models;

public final class SerializerHolderS {
    public final kotlinx.serialization.KSerializer serializer() {
        return CohortLinksSerializer.INSTANCE;
    }
}
