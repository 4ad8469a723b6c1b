/*
 * serializer() returns GoalSerializer.INSTANCE; no state is kept here.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class GoalCompanion {
    public GoalCompanion() {
    }

    public final KSerializer serializer() {
        return GoalSerializer.INSTANCE;
    }
}
