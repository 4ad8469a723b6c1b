/*
 * serializer() returns SkillSerializer.INSTANCE; the object keeps no state.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class SkillCompanion {
    public SkillCompanion() {
    }

    public final KSerializer serializer() {
        return SkillSerializer.INSTANCE;
    }
}
