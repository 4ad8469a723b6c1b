package co.zenrivel.zenrivel.ui.mvvm;

import co.zenrivel.zenrivel.utils.data.PageableDataSource;
import co.zenrivel.zenrivel.utils.data.PageableDataStatus;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class PageableViewModel extends LifecycleViewModel {

	public abstract PageableDataSource getDataSource();

	/** The items of the data source, as live data. */
	@SuppressWarnings("unchecked")
	public final androidx.lifecycle.b0_2<List<Object>> getListLiveData() {
		return (androidx.lifecycle.b0_2<List<Object>>) dataLazy.getValue();
	}

	/** The paging state of the data source, as live data. */
	@SuppressWarnings("unchecked")
	public final androidx.lifecycle.b0_2<PageableDataStatus> getDataState() {
		return (androidx.lifecycle.b0_2<PageableDataStatus>) stateLazy.getValue();
	}

	/** Loads again from the first page. */
	public void loadInitial(boolean refresh) {
		getDataSource().reload();
	}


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
