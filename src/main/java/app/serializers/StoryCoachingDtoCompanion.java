/*
 * serializer() returns StoryCoachingDtoSerializer.INSTANCE; the object stores nothing.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class StoryCoachingDtoCompanion {
    public StoryCoachingDtoCompanion() {
    }

    public final KSerializer serializer() {
        return StoryCoachingDtoSerializer.INSTANCE;
    }
}
