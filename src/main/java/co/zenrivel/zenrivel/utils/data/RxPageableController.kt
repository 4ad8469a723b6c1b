/*
 * Drives paging with RxJava: pageLoader fetches a page on ioScheduler, pagingConfig stores it
 * inside dbTransactionRunner, and stateSubject publishes the paging status. reload starts over
 * from page 1, while loadMore and retry request the next page. All three go through loadPage,
 * which advances currentPage and totalPages only on success. triggerSubject completes on the first
 * stored page, and disposables holds the request in flight so that reload can drop it.
 */
package co.zenrivel.zenrivel.utils.data

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.internal.operators.flowable.z_2
import io.reactivex.rxjava3.subjects.CompletableSubject

class RxPageableController<T>(
    private val pageLoader: (Int) -> Single<PageableResponse<T>>,
    val pagingConfig: (List<T>) -> Unit,
    val flowableFactory: () -> Flowable<List<T>>,
    initialFlowable: () -> Flowable<List<T>>,
    private val pageLoaderFallback: (Int) -> Single<PageableResponse<T>>,
    private val flowableFallback: () -> Flowable<List<T>>,
    private val ioScheduler: Scheduler,
    val dbTransactionRunner: (() -> Unit) -> Unit,
) : PageableDataSource {

    val stateSubject: io.reactivex.rxjava3.subjects.c_2<PageableDataStatus> =
        io.reactivex.rxjava3.subjects.c_2.o()
    /**
     * Page to request next. It stays unchanged after a failure, so a retry requests the same page
     * again.
     */
    var currentPage = 1
    var totalPages = Int.MAX_VALUE
    /**
     * Completes on the first successful page, and later completions have no further effect.
     */
    val triggerSubject = CompletableSubject.create()
    private val disposables = CompositeDisposable()
    private var reloadCompletion: CompletableSubject? = null

    // Stored data is emitted once the trigger completes; subscribing starts the first load
    @JvmField
    val pagedData =
        io.reactivex.rxjava3.internal.operators.mixed.a_2(
            0,
            io.reactivex.rxjava3.internal.operators.completable.e_2(
                triggerSubject,
                { if (stateSubject.value == null) reload() },
                io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION,
            ),
            io.reactivex.rxjava3.internal.operators.observable.p(
                io.reactivex.rxjava3.internal.operators.observable.g_2(
                    z_2(initialFlowable.invoke(), ioScheduler).b(ioScheduler),
                    2,
                ),
                { rows: Any -> rows },
                4,
            ),
        )

    /**
     * Publishes the statuses from stateSubject, and the wrapped action calls reload only when no
     * status exists yet.
     */
    @JvmField
    val pagingState =
        io.reactivex.rxjava3.internal.operators.observable.l_2(
            stateSubject,
            { if (stateSubject.value == null) reload() },
            io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION,
        )

    /**
     * Restarts paging at page 1. The returned Completable completes after success or failure
     * alike, so callers never receive an error through it. A reload still running is disposed and
     * its Completable completes with the newer one.
     */
    override fun reload(): Completable {
        // Disposes any request still in flight, so a stale page cannot arrive after the counters
        // are reset.
        disposables.clear()
        currentPage = 1
        totalPages = Int.MAX_VALUE
        stateSubject.onNext(
            PageableDataStatus(PageableDataState.LOADING_INITIAL, null)
        )
        val completion = CompletableSubject.create()
        reloadCompletion?.let { completion.subscribe(it) }
        reloadCompletion = completion
        loadPage(PageableDataState.LOADING_INITIAL_ERROR, completion, emptyList())
        return completion
    }

    override fun retry() {
        // Expects a status to exist already, because the !! throws when none has been published.
        when (stateSubject.value!!.state) {
            PageableDataState.LOADING_INITIAL_ERROR -> {
                reload()
            }
            PageableDataState.LOADING_MORE_ERROR -> {
                // Retrying is skipped once all pages are loaded.
                if (currentPage <= totalPages) {
                    stateSubject.onNext(PageableDataStatus(PageableDataState.LOADING_MORE, null))
                    loadPage(PageableDataState.LOADING_MORE_ERROR, CompletableSubject.create(), emptyList())
                }
            }
            else -> {}
        }
    }

    override fun loadMore() {
        // Runs only from SUCCESS, so calls made while a page is loading or after an error are
        // ignored. With totalPages 2, currentPage reaches 3 after page 2, which stops further
        // requests.
        if (stateSubject.value?.state == PageableDataState.SUCCESS && currentPage <= totalPages) {
            stateSubject.onNext(PageableDataStatus(PageableDataState.LOADING_MORE, null))
            loadPage(PageableDataState.LOADING_MORE_ERROR, CompletableSubject.create(), emptyList())
        }
    }

    // [emittedPages] holds the items loaded before the requested page
    private fun loadPage(state: PageableDataState, completion: CompletableSubject, emittedPages: List<T>) {
        // On failure, the given error state and the throwable go to stateSubject, and currentPage
        // is left unchanged.
        val observer = ConsumerSingleObserver<PageableResponse<T>>(
            { pageable ->
                currentPage++
                totalPages = pageable.meta.totalPages
                // Items from the new page come first, followed by emittedPages.
                val allData = pageable.data + emittedPages
                dbTransactionRunner.invoke {
                    pagingConfig.invoke(allData)
                }
                stateSubject.onNext(PageableDataStatus(PageableDataState.SUCCESS, null))
                triggerSubject.onComplete()
                completion.onComplete()
            },
            {
                stateSubject.onNext(PageableDataStatus(state, it))
                completion.onComplete()
            },
        )
        // Both the subscription and the callbacks run on ioScheduler, so pagingConfig and the
        // status updates happen there too.
        pageLoader.invoke(currentPage).subscribeOn(ioScheduler).observeOn(ioScheduler).subscribe(observer)
        // Tracking the observer here lets reload cancel this request.
        disposables.add(observer)
    }

    override fun getData(): io.reactivex.rxjava3.core.o_2<*> = pagedData
    override fun getState() = pagingState
}
