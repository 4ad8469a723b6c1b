/*
 * Rx Action whose run does nothing, for calls that require a completion callback.
 */
package co.zenrivel.zenrivel.utils;

import io.reactivex.rxjava3.functions.Action;

public final class NoOpRunnable implements Action {

	@Override
	public final void run() {

	}
}
