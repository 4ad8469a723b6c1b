/*
 * Hands out the shared UpcomingSubscriptionScheduleSerializer instance as this type's serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class UpcomingSubscriptionScheduleCompanion {
    public final KSerializer serializer() {
        return UpcomingSubscriptionScheduleSerializer.INSTANCE;
    }
}
