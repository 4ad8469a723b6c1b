/*
 * View model that acts as its own LifecycleOwner, so lifecycle-bound work can be tied to the view
 * model rather than to a screen. The lifecycle object is built lazily; the constructor passes it
 * RESUMED and onCleared passes it DESTROYED. onCleared also clears the shared Rx disposables.
 * Subclasses add their subscriptions to disposables and publish into state.
 */
package co.zenrivel.zenrivel.ui.mvvm;

import androidx.lifecycle.H_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class LifecycleViewModel extends ViewModel implements LifecycleOwner {

	@Override
	public final Lifecycle getLifecycle() {
		return lifecycleLazy.getValue();
	}

	@Override
	public void onCleared() {
		// Marking the lifecycle DESTROYED before clearing the disposables ends lifecycle-bound
		// observers first.
		lifecycleLazy.getValue().h(Lifecycle.State.DESTROYED);
		this.disposables.clear();
	}


	public LifecycleViewModel() {
		// Reading the lazy value here forces the lifecycle object to exist as soon as the view
		// model is built.
		this.lifecycleLazy.getValue().h(Lifecycle.State.RESUMED);
	}

	public final Lazy<H_2> lifecycleLazy = LazyKt.lazy(() -> new H_2(this));

	public final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();

	public final MutableLiveData<ModelState> state = new MutableLiveData<>();
}
