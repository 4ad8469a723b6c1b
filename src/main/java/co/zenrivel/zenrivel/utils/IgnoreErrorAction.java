/*
 * Error callback that swallows any Throwable and returns Unit, for places that require an error
 * consumer but need no handling.
 */
package co.zenrivel.zenrivel.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IgnoreErrorAction implements Function1<Throwable, Unit> {

	@Override
	public final Unit invoke(Throwable error) {
		// Every Throwable is discarded.
		return Unit.INSTANCE;
	}

	public IgnoreErrorAction(int kind) {
		this.kind = kind;
	}

	/**
	 * The four shared instances behave the same when invoked; they differ only in the stored kind.
	 */
	public static final IgnoreErrorAction ignoreDefault = new IgnoreErrorAction(0);

	public static final IgnoreErrorAction ignoreFirst = new IgnoreErrorAction(1);

	public static final IgnoreErrorAction ignoreSecond = new IgnoreErrorAction(2);

	public static final IgnoreErrorAction ignoreThird = new IgnoreErrorAction(3);

	public final int kind;
}
