/*
 * Returns CoachingEnrollmentLinksSerializer.INSTANCE; no new serializer is built per call.
 */
package co.zenrivel.zenrivel.models;

public final class SerializerHolderB {
    public final kotlinx.serialization.KSerializer serializer() {
        return CoachingEnrollmentLinksSerializer.INSTANCE;
    }
}
