package app.serializers;

import app.serialization.KSerializer;

public final class GrowthFocusAreaCompanion {
    public GrowthFocusAreaCompanion() {
    }

    /**
     * Returns the GrowthFocusAreaSerializer singleton, so every call gets the same object.
     */
    public final KSerializer serializer() {
        return GrowthFocusAreaSerializer.INSTANCE;
    }
}
