/*
 * Switch lookup from Conversation.Type ordinals to case numbers: CARE_GUIDE maps to 1, and every
 * other type keeps the default 0.
 */
package co.zenrivel.zenrivel.messages;

import co.zenrivel.zenrivel.models.Conversation;

public abstract class ConversationTypeMap {
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$models$Conversation$Type;

    static {
        int[] map = new int[Conversation.Type.values().length];
        try {
            // If the constant is missing at run time, the NoSuchFieldError is swallowed and its
            // slot simply stays 0.
            map[Conversation.Type.CARE_GUIDE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$co$zenrivel$zenrivel$models$Conversation$Type = map;
    }
}
