package androidx.transition

/** The default fade-and-move transition. */
class a_2 : F_2(AutoTransition()) {
    /** Adds [listener] for this transition's end and returns this transition. */
    fun f(listener: G_2): a_2 {
        transition.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(t: Transition) = listener.onTransitionEnd(this@a_2)
        })
        return this
    }
}
