/*
 * Pointer input handler, shared through instance. Its invoke returns Unit at once without touching
 * the scope or the continuation, so it never waits for or reads an event.
 */
package co.zenrivel.zenrivel.coaching.ai;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PointerNoOpHandler implements PointerInputEventHandler {
    public static final PointerNoOpHandler instance = new PointerNoOpHandler();

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
