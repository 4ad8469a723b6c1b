/*
 * Loads numbered pages from `source` into `itemsSubject` and reports progress through
 * `stateSubject`. Both subjects are exposed wrapped with subscription handlers; subscribing to
 * state runs DelegateHolder tag 0, which starts `reload` when no state exists yet. `reload` and
 * `loadNextPage` set a loading state and then call `fetchPage`, which disposes any earlier request
 * and returns a subject. `currentPage` and `lastPage` bound paging.
 */
package co.zenrivel.zenrivel.utils.data

import co.zenrivel.zenrivel.ixvetor.model.NextPageTransform
import co.zenrivel.zenrivel.repositories.persistence.ActionDispatcher
import co.zenrivel.zenrivel.signup.ListMapper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.CompletableSubject
import java.util.ArrayList

class PageableDataRepository<T>(
    val source: (page: Int) -> Single<PageableResponse<T>>,
    val ioScheduler: Scheduler,
    val sortComparator: Comparator<T>? = null
) : PageableDataSource {
    /**
     * The one request whose result is still wanted; replaced on every `fetchPage`.
     */
    var pendingRequest: ConsumerSingleObserver<PageableResponse<T>>? = null
    /**
     * The subject returned together with `pendingRequest`.
     */
    private var pendingSubject: CompletableSubject? = null
    /**
     * Latest item list, with no value before the first emission.
     */
    val itemsSubject: BehaviorSubject<List<T>> = BehaviorSubject.create()
    val stateSubject: BehaviorSubject<PageableDataStatus> = BehaviorSubject.create()
    var currentPage: Int = 1
    var lastPage: Int = INITIAL_LAST_PAGE

    val dataFlow: io.reactivex.rxjava3.internal.operators.observable.p
    val stateFlow: io.reactivex.rxjava3.internal.operators.observable.l_2

    init {
        val emptyAction = io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
        val itemsFlow = io.reactivex.rxjava3.internal.operators.observable.l_2(
            itemsSubject, DataSubscribeHandler(this, 0), emptyAction
        )
        dataFlow = io.reactivex.rxjava3.internal.operators.observable.p(itemsFlow, ListMapper(this, 2), 4)
        stateFlow = io.reactivex.rxjava3.internal.operators.observable.l_2(
            stateSubject, DelegateHolder(this, 0), emptyAction
        )
    }

    override fun retry() {
        // Throws NullPointerException if no state has been emitted yet.
        when (stateSubject.value!!.state) {
            PageableDataState.LOADING_INITIAL_ERROR -> {
                reload()
            }
            // Load-more errors go back through `loadNextPage`, which checks `lastPage` again.
            PageableDataState.LOADING_MORE_ERROR -> loadNextPage()
            else -> {}
        }
    }

    override fun reload(): Completable {
        currentPage = 1
        lastPage = INITIAL_LAST_PAGE
        stateSubject.onNext(PageableDataStatus(PageableDataState.LOADING_INITIAL, null))
        // The first page uses an ActionDispatcher built with 15 as its transform; the returned
        // subject completes whether that page succeeds or fails.
        return fetchPage(ActionDispatcher<Any?>(15), PageableDataState.LOADING_INITIAL_ERROR)
    }

    override fun loadMore() {
        if (stateSubject.value!!.state == PageableDataState.SUCCESS) {
            loadNextPage()
        }
    }

    /**
     * Returns a copy, so callers can change it without touching the emitted list; empty before the
     * first page.
     */
    fun currentItems(): ArrayList<T> = ArrayList(itemsSubject.value ?: emptyList())

    fun fetchPage(transform: Function1<*, *>, errorState: PageableDataState): CompletableSubject {
        val subject = CompletableSubject.create()
        // Only the newest request delivers a result; the earlier one is disposed and its caller
        // completes together with the newest request.
        pendingRequest?.dispose()
        // Completing the new subject completes the one before it too.
        pendingSubject?.let { subject.subscribe(it) }

        val request = source(currentPage).subscribeOn(ioScheduler).observeOn(ioScheduler)
        val observer = ConsumerSingleObserver<PageableResponse<T>>(
            io.ktor.client.plugins.api.StateHolder(this, 21, transform, subject),
            androidx.work.impl.model.m_2(this, errorState, subject, 20, false)
        )
        request.subscribe(observer)
        pendingRequest = observer
        pendingSubject = subject
        return subject
    }

    /** A page failed: the error shows through the state; [subject] still completes. */
    fun onPageFailed(error: Throwable, errorState: PageableDataState, subject: CompletableSubject) {
        stateSubject.onNext(PageableDataStatus(errorState, error))
        subject.onComplete()
    }

    fun loadNextPage() {
        // Example: with lastPage 2 and currentPage 3 nothing is requested and the state stays as
        // it was.
        if (currentPage > lastPage) return
        stateSubject.onNext(PageableDataStatus(PageableDataState.LOADING_MORE, null))
        fetchPage(NextPageTransform(this, 27), PageableDataState.LOADING_MORE_ERROR)
    }

    override fun getData(): io.reactivex.rxjava3.core.o_2<*> = dataFlow

    override fun getState(): io.reactivex.rxjava3.internal.operators.observable.l_2 = stateFlow

    companion object {
        private const val INITIAL_LAST_PAGE = Int.MAX_VALUE
    }
}
