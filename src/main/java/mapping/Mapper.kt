package mapping

/** Maps one value of a reactive stream to another. */
fun interface Mapper<T : Any, R : Any> : io.reactivex.rxjava3.functions.Function<T, R>
