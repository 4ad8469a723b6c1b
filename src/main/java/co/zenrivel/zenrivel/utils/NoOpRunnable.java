package co.zenrivel.zenrivel.utils;

public final class NoOpRunnable implements ga.a_2 {

	/**
	 * Has no effect, so calling it any number of times is harmless.
	 */
	@Override
	public final void run() {

	}
}
