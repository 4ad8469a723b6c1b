package co.zenrivel.zenrivel.ui.mvvm;

import androidx.lifecycle.T_2;

public abstract class BooleanViewModel extends LifecycleViewModel {

	/**
	 * Starts as false, so no loading shows before the first update.
	 */
	public final T_2<Boolean> loading = new T_2<>(Boolean.FALSE);
}
