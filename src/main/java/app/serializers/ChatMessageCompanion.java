/*
 * serializer() returns the models package's ChatMessageSerializer.INSTANCE; no state is kept here.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class ChatMessageCompanion {
    public ChatMessageCompanion() {
    }

    public final KSerializer serializer() {
        return co.zenrivel.zenrivel.models.ChatMessageSerializer.INSTANCE;
    }
}
