/*
 * Returns CoachAssignmentLinksSerializer.INSTANCE; no new serializer is built per call.
 */
package co.zenrivel.zenrivel.models;

public final class SerializerHolderY1 {
    public final kotlinx.serialization.KSerializer serializer() {
        return CoachAssignmentLinksSerializer.INSTANCE;
    }
}
