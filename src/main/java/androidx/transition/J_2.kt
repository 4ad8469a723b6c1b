package androidx.transition

/** Starts [transition] on the scene's root, animating the changes made to it next. */
object J_2 {
    @JvmStatic
    fun c(scene: q_2, transition: F_2) {
        scene.a?.let { TransitionManager.beginDelayedTransition(it, transition.transition) }
    }
}
