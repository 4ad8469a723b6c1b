/*
 * Hands out the shared LighthouseSendResponseFeedbackSerializer instance as this type's
 * serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class LighthouseSendResponseFeedbackCompanion {
    public final KSerializer serializer() {
        return LighthouseSendResponseFeedbackSerializer.INSTANCE;
    }
}
