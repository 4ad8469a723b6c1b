package app.models;

import app.serialization.Serializable2;

/**
 * Abstract base. Its serialization is delegated to the custom MessageDataSerializer.
 */
@Serializable2(with = MessageDataSerializer.class)
public abstract class MessageData {
    public static final MessageDataCompanion Companion = new MessageDataCompanion();
}
