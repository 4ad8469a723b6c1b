package session

import co.zenrivel.zenrivel.utils.ManageProfileHolder
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The latest loaded session: [refresh] runs [load] and keeps its result; [getData] replays the
 * latest value, an empty holder until the first load.
 */
class SessionStore(private val load: () -> Single<SessionData>) {
    private val subject = BehaviorSubject.createDefault(ManageProfileHolder(null))

    fun refresh(): Completable =
        Completable.defer { load().doOnSuccess { subject.onNext(ManageProfileHolder(it)) }.ignoreElement() }

    fun getData(): Observable<ManageProfileHolder> = subject
}
