package app.serializers;

import app.serialization.KSerializer;

public final class AppointmentScheduableCompanion {
    public AppointmentScheduableCompanion() {
    }

    /**
     * Returns the AppointmentScheduableSerializer singleton, so every call gets the same object.
     */
    public final KSerializer serializer() {
        return AppointmentScheduableSerializer.INSTANCE;
    }
}
