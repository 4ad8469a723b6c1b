package co.zenrivel.zenrivel.utils.data

import io.reactivex.rxjava3.subjects.BehaviorSubject

/** A paged loader whose first load starts when its state is first observed. */
interface DataLoader {
    val stateSubject: BehaviorSubject<PageableDataStatus>

    fun observeLoading(): Any?
}
