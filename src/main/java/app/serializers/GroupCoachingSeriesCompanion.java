/*
 * Exposes GroupCoachingSeriesSerializer.INSTANCE through serializer(); the no-argument constructor
 * stores nothing at all.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class GroupCoachingSeriesCompanion {
    public GroupCoachingSeriesCompanion() {
    }

    public final KSerializer serializer() {
        return GroupCoachingSeriesSerializer.INSTANCE;
    }
}
