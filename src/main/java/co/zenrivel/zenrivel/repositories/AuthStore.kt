package co.zenrivel.zenrivel.repositories

import app.auth.TokenStorage
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/** The stored sign-in: [clear] forgets it, and [updates] emits after each change. */
class AuthStore(private val storage: TokenStorage) {
    private val changes = BehaviorSubject.create<Any>()

    val updates: Observable<Any> get() = changes

    fun clear(): Completable = Completable.fromAction {
        storage.clear()
        changes.onNext(Unit)
    }
}
