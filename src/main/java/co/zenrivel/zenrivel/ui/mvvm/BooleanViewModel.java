/*
 * Lifecycle-aware view model that adds a loading flag whose initial value is false.
 */
package co.zenrivel.zenrivel.ui.mvvm;

import androidx.lifecycle.MutableLiveData;

public abstract class BooleanViewModel extends LifecycleViewModel {

	public final MutableLiveData<Boolean> loading = new MutableLiveData<>(Boolean.FALSE);
}
