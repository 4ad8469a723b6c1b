/*
 * Acts as one pageable source backed by two: paging calls go to primarySource while usePrimary is
 * true and to fallbackSource otherwise. resubscribe drops the current data and state subscriptions
 * and reattaches to whichever source usePrimary selects, on ioScheduler. Emissions go to callbacks
 * that receive this repository. Only resubscribe reads the flag for the streams, so after changing
 * usePrimary the streams keep following the old source until it is called. Callers read
 * dataSubject and stateSubject through getData and getState, so their subscriptions survive each
 * switch.
 */
package co.zenrivel.zenrivel.coaching.details

import app.bridge.DispatchAdapter
import callbacks.SubscribeCallback
import co.zenrivel.zenrivel.utils.data.PageableDataSource
import consumers.DataConsumer
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.o_2
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.operators.observable.l_2
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.CompletableSubject
import io.reactivex.rxjava3.subjects.c_2

class SwitchingDataRepository(
	val primarySource: PageableDataSource,
	val fallbackSource: PageableDataSource,
	val ioScheduler: Scheduler
) : PageableDataSource {
	var usePrimary: Boolean = true
	val clearSubject: CompletableSubject = CompletableSubject.create()
	@JvmField
	val clearObserver = CallbackCompletableObserver(Functions.ON_ERROR_MISSING, SwitchingDataAction(this, 1))

	@JvmField
	var dataDisposable: Disposable? = null
	val dataSubject = c_2.o<Any>()
	override fun getData(): o_2<Any> = o_2(dataSubject)

	@JvmField
	var stateDisposable: Disposable? = null
	val stateSubject = c_2.o<Any>()

	// Subscribing to and disposing of the state stream are reported back to this repository
	override fun getState(): l_2 {
		val subscribed = l_2(stateSubject, SubscribeCallback(this, 22), Functions.EMPTY_ACTION)
		return l_2(subscribed, Functions.emptyConsumer(), SwitchingDataAction(this, 0))
	}

	init {
		clearSubject.subscribe(clearObserver)
	}

	override fun loadMore() {
		if (usePrimary) {
			primarySource.loadMore()
		} else {
			fallbackSource.loadMore()
		}
	}

	override fun retry() {
		if (usePrimary) {
			primarySource.retry()
		} else {
			fallbackSource.retry()
		}
	}

	/**
	 * The selected source's Completable is returned without wrapping.
	 */
	override fun reload(): Completable {
		return if (usePrimary) {
			primarySource.reload()
		} else {
			fallbackSource.reload()
		}
	}

	fun resubscribe() {
		// Both old subscriptions are disposed before new ones are made, so at most one source
		// feeds the repository after each call.
		dataDisposable?.let {
			dataDisposable = null
			it.dispose()
		}
		stateDisposable?.let {
			stateDisposable = null
			it.dispose()
		}
		val source = if (usePrimary) {
			primarySource
		} else {
			fallbackSource
		}
		// Errors on either stream go to Functions.ON_ERROR_MISSING rather than to the subjects.
		dataDisposable = source.data
			.l(ioScheduler)
			.l(ioScheduler)
			.j(DataConsumer(this, 22), Functions.ON_ERROR_MISSING)
		stateDisposable = source.state
			.l(ioScheduler)
			.l(ioScheduler)
			.j(DispatchAdapter(this, 24)::accept, Functions.ON_ERROR_MISSING)
	}
}
