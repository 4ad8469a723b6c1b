/*
 * serializer() hands back GoalActionSerializer.INSTANCE; the object holds no state.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class GoalActionCompanion {
    public GoalActionCompanion() {
    }

    public final KSerializer serializer() {
        return GoalActionSerializer.INSTANCE;
    }
}
