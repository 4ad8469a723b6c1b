/*
 * Exposes GrowthFocusAreaSelectionSerializer.INSTANCE through serializer(); the object keeps no
 * state of its own.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class GrowthFocusAreaSelectionCompanion {
    public GrowthFocusAreaSelectionCompanion() {
    }

    public final KSerializer serializer() {
        return GrowthFocusAreaSelectionSerializer.INSTANCE;
    }
}
