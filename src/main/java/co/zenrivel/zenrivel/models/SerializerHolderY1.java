package co.zenrivel.zenrivel.models;

public final class SerializerHolderY1 {
    /**
     * Hands out CoachAssignmentLinksSerializer.INSTANCE instead of building a serializer per call.
     */
    public final Ga.a_2 serializer() {
        return CoachAssignmentLinksSerializer.INSTANCE;
    }
}
