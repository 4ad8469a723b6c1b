package app.fsm;

import machine.Input;

/**
 * A null-object used to signal there is no transition input.
 */
public final class EmptyInput
        implements Input
{
    /**
     * Stateless shared instance.
     */
    public static final EmptyInput instance = new EmptyInput();

    @Override
    public String key()
    {
        // Key and value are empty strings, never null, so callers need no null checks.
        return "";
    }

    @Override
    public String value()
    {
        return "";
    }

    @Override
    public String toString()
    {
        return EmptyInput.class.getSimpleName();
    }
}
