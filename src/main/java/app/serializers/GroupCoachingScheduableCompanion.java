/*
 * serializer() returns GroupCoachingScheduableSerializer.INSTANCE from this package; the object
 * keeps no state of its own.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class GroupCoachingScheduableCompanion {
    public GroupCoachingScheduableCompanion() {
    }

    public final KSerializer serializer() {
        return GroupCoachingScheduableSerializer.INSTANCE;
    }
}
