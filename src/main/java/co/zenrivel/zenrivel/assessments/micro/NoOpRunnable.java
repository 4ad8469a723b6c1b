/*
 * VoidAction whose run method returns immediately without side effects.
 */
package co.zenrivel.zenrivel.assessments.micro;

import actions.VoidAction;

public final class NoOpRunnable implements VoidAction {
    @Override
    public final void run() {
    }
}
