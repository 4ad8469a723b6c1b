/*
 * Supplies a fresh array of Result slots, one for each flow; both kinds return the same thing.
 */
package co.zenrivel.zenrivel.utils;

import kotlin.Result;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.Flow;

public final class ResultArrayFactory implements Function0 {

	@Override
	public final Object invoke() {
		switch (kind) {
			case 0: {
				// The slots start as null, and the length follows the flows; three flows give a
				// Result[3] of nulls.
				return new Result[flows.length];
			}
			default: {
				return new Result[flows.length];
			}
		}
	}

	public ResultArrayFactory(Flow[] flows, int kind) {
		this.kind = kind;
		this.flows = flows;
	}

	public final Flow[] flows;

	public final int kind;
}
