/*
 * Returns AppointmentLinksSerializer.INSTANCE; no new serializer is built per call.
 */
package co.zenrivel.zenrivel.models;

public final class SerializerHolderC {
    public final kotlinx.serialization.KSerializer serializer() {
        return AppointmentLinksSerializer.INSTANCE;
    }
}
