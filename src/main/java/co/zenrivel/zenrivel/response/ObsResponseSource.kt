package co.zenrivel.zenrivel.response

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.CompletableSubject

/**
 * Keeps the latest [Response] in a subject.
 *
 * Built either with a persistence source, which supplies the completable that refreshes the data,
 * or with a network source only, whose load is started once and cached.
 */
class ObsResponseSource : ResponseHandle<Response> {
    private val networkSource : () -> Any
    private val persistenceSource : (() -> Completable)?
    private val ioScheduler : Scheduler

    val subject = BehaviorSubject.create<Response>()
    private val disposables = CompositeDisposable()
    private var loadSubject: CompletableSubject? = null

    constructor(networkSource: () -> Any, persistenceSource: () -> Completable, ioScheduler: Scheduler) {
        this.networkSource = networkSource
        this.persistenceSource = persistenceSource
        this.ioScheduler = ioScheduler
    }

    constructor(networkSource: () -> Any, ioScheduler: Scheduler) {
        this.networkSource = networkSource
        this.persistenceSource = null
        this.ioScheduler = ioScheduler
    }

    /**
     * Returns the subject of the network load, starting the load on the first call.
     */
    @Synchronized fun getOrCreateSubject(): CompletableSubject {
        // loadSubject is set before the load is subscribed and is never cleared, so networkSource
        // runs at most once here. Later and concurrent callers get the same subject, and
        // @Synchronized keeps two callers from each starting a load.
        return loadSubject ?: CompletableSubject.create().also { created ->
            this.loadSubject = created
            // networkSource is untyped. This constructor's path casts it to Single and the
            // persistence path casts it to Observable, so a source of the wrong kind throws
            // ClassCastException.
            val disposable = (this.networkSource() as Single<Any>)
                .subscribeOn(ioScheduler)
                .observeOn(ioScheduler)
                .subscribe({ value ->
                    emit(value)
                    // The value reaches the subject before completion, so a subscriber reacting to
                    // completion can already read it.
                    created.onComplete()
                }, { error ->
                    created.onError(error)
                })
            disposables.add(disposable)
        }
    }

    /**
     * The payload of the latest response, if any; null until something has been emitted.
     */
    val cachedValue: Any?
        get() = subject.value?.payload

    /**
     * Emits [data] as a successful response.
     */
    fun emit(data: Any?) {
        subject.onNext(ConversationResponse(data))
    }

    /**
     * Clears all subscriptions.
     */
    override fun destroy() {
        disposables.dispose()
    }

    /**
     * This is lazy, so networkSource is called once, on first access. With a persistence source
     * the stream comes straight from the network observable; without one, it is the subject fed by
     * emit.
     */
    override val data: Observable<Response> by lazy {
        if (persistenceSource != null) {
            (networkSource() as Observable<Any>).map<Response> { ConversationResponse(it) }
        } else {
            subject
        }
    }

    override val completable: Completable
        get() {
            if (persistenceSource != null) {
                val current = subject.value
                // Nothing has been emitted yet, so there is no current value to filter against.
                return if (current == null) {
                    io.reactivex.rxjava3.internal.operators.observable.ObservableIgnoreElementsCompletable(
                        io.reactivex.rxjava3.internal.operators.observable.j_2(data, 3)
                    )
                } else {
                    val persistence = persistenceSource()
                    // This waits for the first response that differs from the current one, using the
                    // responses' equals.
                    val filtered = io.reactivex.rxjava3.internal.operators.observable.j_2(
                        data.filter { it != current },
                        3
                    )
                    persistence.andThen(io.reactivex.rxjava3.internal.operators.observable.ObservableIgnoreElementsCompletable(filtered))
                }
            }
            // Without a persistence source, every completable shares the single load started by
            // getOrCreateSubject.
            return io.reactivex.rxjava3.internal.operators.completable.CompletableDefer({ getOrCreateSubject() })
        }
}
