package ga

import io.reactivex.rxjava3.functions.Consumer

/** A consumer of loaded values, usable wherever RxJava takes a consumer. */
interface g_2<T> : Consumer<T>
