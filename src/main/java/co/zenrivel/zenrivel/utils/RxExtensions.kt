package co.zenrivel.zenrivel.utils

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.o_2
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.asObservable

/** Stream steps the main screen builds its data and routes from. */
object RxExtensions {
    /**
     * Each loaded value of a store, followed into the stream [mapper] gives for it; an empty holder
     * is skipped and a newer value replaces the stream of the one before.
     */
    @JvmStatic
    fun mapData(source: Observable<ManageProfileHolder>, mapper: Function<Any, ObservableSource<out Any>>): o_2<Any> =
        o_2(source.filter { it.value != null }.switchMap { mapper.apply(it.value!!) })

    /** Each result a flow loads, mapped by [mapper]. */
    @JvmStatic
    fun mapItems(source: Flow<Any>, mapper: Function<Any, Any>): Observable<Any> =
        source.asObservable().map { mapper.apply(it) }

    @JvmStatic
    fun subscribeOnScheduler(source: Observable<Any>, scheduler: Scheduler): Observable<Any> =
        source.subscribeOn(scheduler)

    @JvmStatic
    fun filterItems(source: Observable<Any>, predicate: Predicate<Any>): Observable<Any> =
        source.filter(predicate)
}
