package co.zenrivel.zenrivel.models;

public final class SerializerHolderB {
    /**
     * Hands out CoachingEnrollmentLinksSerializer.INSTANCE instead of building a serializer per
     * call.
     */
    public final Ga.a_2 serializer() {
        return CoachingEnrollmentLinksSerializer.INSTANCE;
    }
}
