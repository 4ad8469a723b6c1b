/*
 * serializer() hands back ActivityKeySerializer.INSTANCE; the object itself holds no state.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class ActivityKeyCompanion {
    public ActivityKeyCompanion() {
    }

    public final KSerializer serializer() {
        return ActivityKeySerializer.INSTANCE;
    }
}
