package app.models;

import app.serialization.Serializable2;

/**
 * Abstract base. Each subclass supplies its DTO name, and all go through ButtonContentSerializer.
 */
@Serializable2(with = ButtonContentSerializer.class)
public abstract class Button2 {
    public static final ButtonCompanion Companion = new ButtonCompanion();

    public abstract String getDtoName();
}
