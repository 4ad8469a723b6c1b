/*
 * Null-object start for a state machine: starting yields the shared no-op state, and the start
 * itself never changes.
 */
package app.fsm;

import machine.Input;
import machine.Start;
import machine.State;

/**
 * A no-op start for a state machine.
 */
public final class IdleState
        implements Start
{
    public static final IdleState instance = new IdleState();

    @Override
    public State start() {
        return NoopState.instance;
    }

    @Override
    public Start withInput(Input i)
    {
        // The input is discarded, so callers get back the same singleton.
        return this;
    }

    @Override
    public String toString()
    {
        return IdleState.class.getSimpleName();
    }
}
