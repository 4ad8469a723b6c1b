package reactive

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/** A stream mapping step (RxJava's Function). */
interface MapFunction<T : Any, R : Any> : Function<T, R>

/** A stream consumer (RxJava's Consumer). */
interface ConsumeFunction<T : Any> : Consumer<T>
