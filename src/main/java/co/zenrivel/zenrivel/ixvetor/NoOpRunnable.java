/*
 * A VoidAction whose run does nothing, for callers that require one.
 */
package co.zenrivel.zenrivel.ixvetor;

import actions.VoidAction;

public final class NoOpRunnable implements VoidAction {
    @Override
    public final void run() {
    }
}
