package co.zenrivel.zenrivel

import co.zenrivel.zenrivel.utils.OptionalValue
import io.reactivex.rxjava3.functions.Function

/** A resolved navigation, wrapped so a stream can carry it. */
object NavigationResultMapper : Function<Any, OptionalValue> {
    override fun apply(t: Any): OptionalValue = OptionalValue(t)
}
