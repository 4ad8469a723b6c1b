package co.zenrivel.zenrivel.response

import co.zenrivel.zenrivel.utils.AppUtils
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.CompletableSubject

/**
 * Response manager that loads data from [fetchSource] (a Single) on the io scheduler, hands it to
 * [onSaved] to store, and keeps the latest stored value from [fallbackSource] (the database
 * Flowable) in a subject.
 */
class RoomObsResponseManager(private val fetchSource : () -> Any,
                             private val fallbackSource : () -> Any,
                             private val onSaved: (Any) -> Unit,
                             val name: String,
                             private val ioScheduler: Scheduler,
                             private val errorMapper : (Any?) -> Any?) : ResponseHandle<Response> {

    private val persistence: (Any?) -> Any? = { it }

    private var loadSubscriber : Disposable? = null
    private var loadSubject : CompletableSubject? = null
    private var loadObserver : Disposable? = null

    var stateSubject = BehaviorSubject.create<Response>()
    // Load failures reach the subscribers of that moment only, so a later load starts clean.
    private val errorSubject = PublishSubject.create<Response>()
    private var active: Boolean = true

    init {
        log("Creating")
    }

    private fun log(message: String) {
        val tree = Ub.TaggedLogger.shared
        tree.tag("RoomObsResponseManager")
        tree.d("%s %s %s %s", message, name, AppUtils.describeObject(this), Thread.currentThread().name)
    }

    /**
     * State changes; subscribing starts a load.
     */
    val dataObservable: Observable<Response> =
        stateSubject.mergeWith(errorSubject).doOnSubscribe {
            // The first subscriber connects the subject to the stored data.
            if (loadSubscriber == null) {
                loadSubscriber = (fallbackSource() as Flowable<Any>).subscribeOn(ioScheduler)
                    .subscribe({ stateSubject.onNext(ConversationResponse(it)) }, { log("stored data failed: $it") })
            }
            // Every new subscriber triggers a load while active, and loadData collapses
            // overlapping requests into one.
            if (active) {
                loadData()
            }
        }

    override val data: Observable<Response>
        get() = dataObservable

    override val completable: Completable
        get() = io.reactivex.rxjava3.internal.operators.completable.CompletableDefer({ loadData() })

    /**
     * Payload of the current state, if any; null until stateSubject holds a value.
     */
    val currentValue: Any?
        get() = stateSubject.value?.payload

    fun get(): Any? = currentValue

    /** Stores [value] (a loaded user, coach or coach profile) on the calling thread. */
    fun put(value: Any) = onSaved(value)

    /** Loads again from [fetchSource]; completes once the load is done. */
    fun fetchUser(): Completable = completable

    /**
     * Starts loading from [fetchSource] unless a load is already running.
     */
    @Synchronized
    fun loadData(): CompletableSubject {
        // A non-null loadSubject marks a load in progress. Callers arriving during that load get
        // the same subject instead of starting another fetch.
        val subject = loadSubject ?: CompletableSubject.create()

        if (loadSubject == null) {
            log("loading")
            loadSubject = subject

            // The payload is captured before fetching. onUserChanged runs only when the result is
            // not equal to it.
            val previousData = stateSubject.value?.payload

            loadObserver = (fetchSource() as Single<Any>).subscribeOn(ioScheduler).observeOn(ioScheduler).subscribe({ result ->
                synchronized(this) { loadSubject = null }
                if (result != previousData) {
                    onUserChanged(result)
                }
                subject.onComplete()
            }, { error ->
                synchronized(this) { loadSubject = null }
                // Subscribers of the data see the failure as an error response.
                errorSubject.onNext(errorMapper(error) as Response)
                subject.onError(error)
            })
            return subject
        }
        log("ignoring load request requested because already loading")
        return subject
    }

    override fun destroy() {
        log("destroying")
        loadSubscriber?.dispose()
        loadObserver?.dispose()
    }

    /**
     * Hands the loaded data (a user, coach or coach profile) to [onSaved] on the io scheduler.
     */
    fun onUserChanged(userData: Any?) {
        if (userData != null) {
            val task = Runnable { onSaved(userData) }
            val worker = ioScheduler.createWorker()
            // onSaved runs on the io scheduler, not on the caller's thread. The finally disposes
            // the worker even if onSaved throws.
            ioScheduler.scheduleDirect {
                try {
                    task.run()
                } finally {
                    worker.dispose()
                }
            }
        }
    }
}
