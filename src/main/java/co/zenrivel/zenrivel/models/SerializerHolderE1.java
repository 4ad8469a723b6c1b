package co.zenrivel.zenrivel.models;

public final class SerializerHolderE1 {
    /**
     * Hands out RecurringConflictDetailsSerializer.INSTANCE instead of building a serializer per
     * call.
     */
    public final Ga.a_2 serializer() {
        return RecurringConflictDetailsSerializer.INSTANCE;
    }
}
