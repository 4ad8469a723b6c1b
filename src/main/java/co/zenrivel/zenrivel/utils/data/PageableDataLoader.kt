/*
 * Fetches numbered pages from `source` and exposes two streams: `dataFlow` built from
 * `initialLoadSubject` and the items pulled from `nextSource`, and `stateFlow` over
 * `stateSubject`. `reload`, `loadMore` and `retry` move the state to a loading value and then call
 * `requestPage`, which subscribes to the current page on `ioScheduler`. `onPageLoaded` advances
 * `currentPage`, takes `lastPage` from a paged response, emits SUCCESS and completes the subject
 * that was handed to that request. `reload` must emit a state before `retry` or `loadMore` run,
 * because both read the current state with `!!`.
 */
package co.zenrivel.zenrivel.utils.data

import androidx.work.impl.model.v_2
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.CompletableSubject
import loading.InitialLoadHandler
import paging.PageItemsMapper
import paging.StateSubscribeHandler

/**
 * Same paging rules as PageableDataRepository, but items come from `nextSource` after the initial
 * load. Requests are held in `disposables`, and a new request cancels the one before it.
 */
class PageableDataLoader<T : Any>(
    val source: (Int) -> Single<T>,
    nextSource: () -> Flowable<T>,
    val transform: Function1<*, *>,
    val callback: () -> Any?,
    val ioScheduler: Scheduler,
    val refreshSource: (Int) -> Single<T>
) : PageableDataSource, PageCallbacks {

    /**
     * Refresh returned to callers of `reload` while it is still running; read and replaced only
     * inside `synchronized(this)`.
     */
    var cachedRefresh: CompletableSubject? = null
    val stateSubject: BehaviorSubject<PageableDataStatus> = BehaviorSubject.create()
    /**
     * Next page to request, starting at 1; `onPageLoaded` increments it.
     */
    var currentPage: Int = 1
    /**
     * Stays Int.MAX_VALUE until a PageableResponse reports `totalPages`, so paging has no upper
     * bound until then.
     */
    var lastPage: Int = INITIAL_LAST_PAGE
    /**
     * Completed by the first successful page; later onComplete calls have no effect because a
     * CompletableSubject terminates only once.
     */
    val initialLoadSubject: CompletableSubject = CompletableSubject.create()
    /**
     * Holds at most the one live page request, because `requestPage` clears it before adding.
     */
    val disposables = CompositeDisposable()

    val dataFlow: io.reactivex.rxjava3.internal.operators.mixed.a_2
    val stateFlow: io.reactivex.rxjava3.internal.operators.observable.l_2

    init {
        val emptyAction = io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
        val initialLoad = io.reactivex.rxjava3.internal.operators.completable.e_2(
            initialLoadSubject, InitialLoadHandler(this, 23), emptyAction, emptyAction, emptyAction
        )
        // `nextSource()` is invoked once, here at construction.
        val pages = io.reactivex.rxjava3.internal.operators.flowable.z_2(nextSource(), ioScheduler).b(ioScheduler)
        val pagesObservable = io.reactivex.rxjava3.internal.operators.observable.g_2(pages, 2)
        val items = io.reactivex.rxjava3.internal.operators.observable.p(pagesObservable, PageItemsMapper(this, 29), 4)
        dataFlow = io.reactivex.rxjava3.internal.operators.mixed.a_2(0, initialLoad, items)
        stateFlow = io.reactivex.rxjava3.internal.operators.observable.l_2(
            stateSubject, StateSubscribeHandler(this, 26), emptyAction
        )
    }

    override fun retry() {
        val stateSubject = this.stateSubject
        // Throws NullPointerException if no state has been emitted yet.
        when (stateSubject.value!!.state) {
            PageableDataState.LOADING_INITIAL_ERROR -> {
                reload()
            }
            PageableDataState.LOADING_MORE_ERROR -> {
                // Retries only while pages remain. Example: with lastPage 3, after page 3 loads
                // currentPage is 4 and retry does nothing.
                if (currentPage <= lastPage) {
                    stateSubject.onNext(PageableDataStatus(PageableDataState.LOADING_MORE, null))
                    // The new subject is not returned, so a caller cannot wait on this retry.
                    requestPage(PageableDataState.LOADING_MORE_ERROR, CompletableSubject.create())
                }
            }
            else -> {}
        }
    }

    override fun loadMore() {
        val stateSubject = this.stateSubject
        val currentState = stateSubject.value!!
        // Runs only from SUCCESS, so it is ignored while a load is running, after an error, or
        // once currentPage has passed lastPage.
        if (currentState.state == PageableDataState.SUCCESS && currentPage <= lastPage) {
            stateSubject.onNext(PageableDataStatus(PageableDataState.LOADING_MORE, null))
            requestPage(PageableDataState.LOADING_MORE_ERROR, CompletableSubject.create())
        }
    }

    override fun reload(): Completable {
        val refresh: CompletableSubject
        synchronized(this) {
            val cached = cachedRefresh
            // A refresh that is still running is shared; a finished or failed one is replaced.
            if (cached == null || cached.hasThrowable() || cached.hasComplete()) {
                stateSubject.onNext(PageableDataStatus(PageableDataState.LOADING_INITIAL, null))

                // Paging restarts at page 1 with no known last page.
                currentPage = 1
                lastPage = INITIAL_LAST_PAGE

                refresh = CompletableSubject.create()
                requestPage(PageableDataState.LOADING_INITIAL_ERROR, refresh)
                cachedRefresh = refresh
            } else {
                refresh = cachedRefresh!!
            }
        }
        return refresh
    }

    /**
     * Requests `currentPage`. Success goes to the first consumer, built with an empty list and
     * `subject`; failure goes to the second, built with `errorState` and `subject`.
     */
    fun requestPage(errorState: PageableDataState, subject: CompletableSubject) {
        // A disposed earlier request delivers neither its success nor its failure.
        disposables.clear()
        // Subscription and results both run on `ioScheduler`.
        val request = source(currentPage).subscribeOn(ioScheduler).observeOn(ioScheduler)
        val observer = ConsumerSingleObserver<T>(
            v_2(this, 22, emptyList<Any?>(), subject),
            com.google.common.reflect.v_2(this, 24, errorState, subject)
        )
        request.subscribe(observer)
        // Only the newest request stays in flight; earlier ones were disposed above.
        disposables.add(observer)
    }

    /**
     * A page arrived: [transform] stores its items, paging moves to the next page (the last one
     * known from a paged response), and the first success releases the stored items to [getData].
     */
    @Suppress("UNCHECKED_CAST")
    override fun onPageLoaded(response: Any?, extra: Any?, subject: CompletableSubject) {
        // Advances before the transform runs. Example: page 1 loaded with totalPages 3 leaves
        // currentPage 2 and lastPage 3.
        currentPage++
        (response as? PageableResponse<*>)?.let { lastPage = it.meta.totalPages }
        (transform as (Any?) -> Any?)((response as? PageableResponse<*>)?.data ?: response)
        stateSubject.onNext(PageableDataStatus(PageableDataState.SUCCESS, null))
        initialLoadSubject.onComplete()
        subject.onComplete()
    }

    override fun getData(): io.reactivex.rxjava3.core.o_2<*> = dataFlow

    override fun getState(): io.reactivex.rxjava3.internal.operators.observable.l_2 = stateFlow

    companion object {
        /**
         * Marks the last page as unknown; every page number is at most this value.
         */
        private const val INITIAL_LAST_PAGE = Int.MAX_VALUE
    }
}
