/*
 * serializer() returns ScheduleDetailsSerializer.INSTANCE; the object holds no state.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class ScheduleDetailsCompanion {
    public ScheduleDetailsCompanion() {
    }

    public final KSerializer serializer() {
        return ScheduleDetailsSerializer.INSTANCE;
    }
}
