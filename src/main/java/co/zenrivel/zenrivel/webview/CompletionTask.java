package co.zenrivel.zenrivel.webview;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.koin.core.error.ScopeNotCreatedException;

/**
 * Extends Serializable, so every field of an implementation must be serializable as well.
 */
public interface CompletionTask extends Serializable {
    /**
     * Runs the completion logic as a suspending call.
     */
    Object execute(Continuation<? super Unit> $completion) throws ScopeNotCreatedException;
}
