package animation

/** Runs the animations due on each frame. */
interface AnimationCallbackDispatcher {
    fun dispatchAnimationFrame()
}
