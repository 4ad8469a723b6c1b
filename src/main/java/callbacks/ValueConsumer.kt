package callbacks

/** A consumer of stream values (and failures), as RxJava's subscribe takes it. */
typealias ValueConsumer<T> = io.reactivex.rxjava3.functions.Consumer<T>
