package functions

/** A consumer step of the app's Rx chains. */
typealias Consumer<T> = io.reactivex.rxjava3.functions.Consumer<T>
