package co.zenrivel.zenrivel.ui.mvvm;

import co.zenrivel.zenrivel.utils.data.PageableDataSource;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class PageableViewModel extends LifecycleViewModel {

	public abstract PageableDataSource getDataSource();


	public PageableViewModel() {
		// Both streams are built lazily, so getDataSource is first called on access, not during
		// construction.
		this.dataLazy = LazyKt.lazy(new StateFlowableFactory(this, 0));
		this.stateLazy = LazyKt.lazy(new StateFlowableFactory(this, 1));
	}

	public List items;

	public final Lazy dataLazy;

	public final Lazy stateLazy;

}
