package co.zenrivel.zenrivel.models;

public final class SerializerHolderC {
    /**
     * Hands out AppointmentLinksSerializer.INSTANCE instead of building a serializer per call.
     */
    public final Ga.a_2 serializer() {
        return AppointmentLinksSerializer.INSTANCE;
    }
}
