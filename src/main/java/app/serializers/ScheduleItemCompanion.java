/*
 * serializer() hands back ScheduleItemSerializer.INSTANCE; no state is kept here.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class ScheduleItemCompanion {
    public ScheduleItemCompanion() {
    }

    public final KSerializer serializer() {
        return ScheduleItemSerializer.INSTANCE;
    }
}
