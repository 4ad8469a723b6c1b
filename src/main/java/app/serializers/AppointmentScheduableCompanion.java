/*
 * Exposes AppointmentScheduableSerializer.INSTANCE through serializer(); the no-argument
 * constructor stores nothing.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class AppointmentScheduableCompanion {
    public AppointmentScheduableCompanion() {
    }

    public final KSerializer serializer() {
        return AppointmentScheduableSerializer.INSTANCE;
    }
}
