/*
 * Returns SessionCurriculumSerializer.INSTANCE; no new serializer is built per call.
 */
package co.zenrivel.zenrivel.models;

public final class SerializerHolderZ {
    public final kotlinx.serialization.KSerializer serializer() {
        return SessionCurriculumSerializer.INSTANCE;
    }
}
