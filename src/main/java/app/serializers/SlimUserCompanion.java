/*
 * serializer() hands back SlimUserSerializer.INSTANCE; the object holds no state.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class SlimUserCompanion {
    public SlimUserCompanion() {
    }

    public final KSerializer serializer() {
        return SlimUserSerializer.INSTANCE;
    }
}
