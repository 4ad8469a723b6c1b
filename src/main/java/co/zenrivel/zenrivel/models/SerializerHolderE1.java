/*
 * Returns RecurringConflictDetailsSerializer.INSTANCE; no new serializer is built per call.
 */
package co.zenrivel.zenrivel.models;

public final class SerializerHolderE1 {
    public final kotlinx.serialization.KSerializer serializer() {
        return RecurringConflictDetailsSerializer.INSTANCE;
    }
}
