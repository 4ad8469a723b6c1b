/*
 * Returns GroupCoachingRegistrationLinksSerializer.INSTANCE; no new serializer is built per call.
 */
package co.zenrivel.zenrivel.models;

public final class SerializerHolderE0 {
    public final kotlinx.serialization.KSerializer serializer() {
        return GroupCoachingRegistrationLinksSerializer.INSTANCE;
    }
}
