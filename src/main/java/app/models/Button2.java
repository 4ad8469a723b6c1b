/*
 * Abstract serializable button model handled by ButtonContentSerializer. Each subclass reports its
 * dtoName, and FormType pairs each button form with its lowercase wire name. UnknownButton, for
 * example, uses UNKNOWN's "unknown".
 */
package app.models;

import kotlinx.serialization.Serializable;

@Serializable(with = ButtonContentSerializer.class)
public abstract class Button2 {
    public static final ButtonCompanion Companion = new ButtonCompanion();

    public abstract String dtoName();

    public enum FormType {
        BUTTON("button"),
        TEXT("text"),
        CONVERSATION_STARTER("conversation_starter"),
        RECOMMENDED_EXPERIENCE("recommended_experience"),
        WRAP_UP("wrap_up"),
        UNKNOWN("unknown");

        private final String dtoName;

        FormType(String dtoName) {
            this.dtoName = dtoName;
        }

        public final String getDtoName() {
            return dtoName;
        }
    }
}
