/*
 * Machine that does nothing, built from shared null objects: new starts come from IdleState, any
 * event maps to the empty input, and attaching or closing has no effect.
 */
package app.fsm;

import events.Event;

import machine.Input;
import machine.Machine;
import machine.Start;

import sinks.Sink;

/**
 * A machine that does nothing.
 */
public final class NoopMachine
        implements Machine
{

    public static final NoopMachine instance = new NoopMachine();

    @Override
    public Start newStart()
    {
        return IdleState.instance;
    }

    @Override
    public Input inputFor(Event ev)
    {
        return EmptyInput.instance;
    }

    /**
     * Both arguments are ignored, so the sink never receives anything.
     */
    @Override
    public void attach(Input e, Sink s)
    {
    }

    @Override
    public void close()
    {
    }

    @Override
    public String toString()
    {
        return NoopMachine.class.getSimpleName();
    }
}
