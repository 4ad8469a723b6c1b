/*
 * Null-object state: every transition method returns this same instance, so a machine never leaves
 * it; its input is always the empty input, and finishing does nothing.
 */
package app.fsm;

import machine.Input;
import machine.State;

/**
 * A null-object for the state machine.
 */
public final class NoopState
        implements State
{
    public static final NoopState instance = new NoopState();

    @Override
    public Input input()
    {
        return EmptyInput.instance;
    }

    @Override
    public State withCode(Integer i)
    {
        return this;
    }

    @Override
    public State advance()
    {
        return this;
    }

    @Override
    public State withEntry(String stateIn, String contextIn)
    {
        return this;
    }

    @Override
    public void finish()
    {
    }

    @Override
    public String toString()
    {
        return NoopState.class.getSimpleName();
    }
}
