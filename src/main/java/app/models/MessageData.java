/*
 * Abstract serializable base whose encoding and decoding go through MessageDataSerializer.
 */
package app.models;

import kotlinx.serialization.Serializable;

@Serializable(with = MessageDataSerializer.class)
public abstract class MessageData {
    public static final MessageDataCompanion Companion = new MessageDataCompanion();
}
