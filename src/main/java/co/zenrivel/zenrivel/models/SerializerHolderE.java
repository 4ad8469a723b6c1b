package co.zenrivel.zenrivel.models;

public final class SerializerHolderE {
    /**
     * Hands out SpecialistVerticalLinksSerializer.INSTANCE instead of building a serializer per
     * call.
     */
    public final Ga.a_2 serializer() {
        return SpecialistVerticalLinksSerializer.INSTANCE;
    }
}
