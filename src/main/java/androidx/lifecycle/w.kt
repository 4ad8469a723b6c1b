package androidx.lifecycle

/** A lifecycle whose observers are removed with [c]. */
open class w(owner: LifecycleOwner) : LifecycleRegistry(owner) {
    fun c(observer: LifecycleObserver) = removeObserver(observer)
}
