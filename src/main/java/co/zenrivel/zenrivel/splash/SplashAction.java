/*
 * Wraps one of two splash steps as a no-argument callback: kind 0 pushes SplashFinish into the
 * owner's navigation state, and any other kind starts the version check and session fetch.
 */
package co.zenrivel.zenrivel.splash;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SplashAction implements Function0 {

	@Override
	public final Object invoke() {
		switch (kind) {
			case 0: {
				owner.getNavigationState().setValue(SplashFinish.INSTANCE);
				return Unit.INSTANCE;
			}
			default: {
				owner.setupVersionCheckAndSessionFetch();
				return Unit.INSTANCE;
			}
		}
	}

	public SplashAction(SplashViewModel owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	public final SplashViewModel owner;

	public final int kind;
}
