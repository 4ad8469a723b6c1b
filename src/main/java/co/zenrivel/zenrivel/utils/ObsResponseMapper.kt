package co.zenrivel.zenrivel.utils

import functions.MapFunction
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Mappers the app's Rx chains share, and a one-off fetch whose result is handled on the main
 * thread.
 */
object ObsResponseMapper {
    /** Wraps each value as a success response. */
    @JvmField
    val ONE_INSTANCE: MapFunction = PlanCompletionViewModel.ONE_INSTANCE

    /** Drops the value, keeping only the fact that one arrived. */
    @JvmField
    val UNIT_INSTANCE: Function<Any, Unit> = Function { }

    fun <T : Any> fetchAndSubscribe(
        fetch: () -> Observable<T>,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit
    ): Disposable = fetch()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(onSuccess, onError)
}
