/*
 * serializer() returns the models package's ConversationSerializer.INSTANCE; the object keeps no
 * state at all.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class ConversationCompanion {
    public ConversationCompanion() {
    }

    public final KSerializer serializer() {
        return co.zenrivel.zenrivel.models.ConversationSerializer.INSTANCE;
    }
}
