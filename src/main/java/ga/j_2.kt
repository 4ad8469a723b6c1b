package ga

/** Tells whether a value passes; a predicate as the Rx operators take it. */
interface j_2<T : Any> : io.reactivex.rxjava3.functions.Predicate<T> {
    override fun test(value: T): Boolean
}
