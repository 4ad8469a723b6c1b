package androidx.lifecycle

/** The lifecycle registry the app's own lifecycle owners drive by hand. */
open class H_2(owner: LifecycleOwner) : LifecycleRegistry(owner) {
    /** The current state. */
    val d: Lifecycle.State get() = currentState

    /** Moves to the given event's state. */
    fun f(event: Lifecycle.Event) = handleLifecycleEvent(event)

    /** Moves straight to the given state. */
    fun h(state: Lifecycle.State) {
        currentState = state
    }
}
