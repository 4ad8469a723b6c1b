package rx

/** The app's name for RxJava's one-argument callback. */
typealias RxConsumer<T> = io.reactivex.rxjava3.functions.Consumer<T>
