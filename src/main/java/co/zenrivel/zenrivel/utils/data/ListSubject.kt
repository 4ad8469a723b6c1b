package co.zenrivel.zenrivel.utils.data

import co.zenrivel.zenrivel.models.Activity
import io.reactivex.rxjava3.subjects.BehaviorSubject

/** One cached activity list: its subject, which replays the latest list to new subscribers. */
class ListSubject(val subject: BehaviorSubject<List<Activity>> = BehaviorSubject.createDefault(emptyList())) {
    /** A copy of the latest list, for building the next one. */
    fun currentItems(): MutableList<Activity> = subject.value.orEmpty().toMutableList()
}
