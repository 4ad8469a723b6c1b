/*
 * Returns UpcomingSubscriptionScheduleSerializer.INSTANCE; no new serializer is built per call.
 */
package co.zenrivel.zenrivel.models;

public final class SerializerHolderI {
    public final kotlinx.serialization.KSerializer serializer() {
        return UpcomingSubscriptionScheduleSerializer.INSTANCE;
    }
}
