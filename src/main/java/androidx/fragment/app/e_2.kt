package androidx.fragment.app

/** A running view transition; [c] is the effect whose controller [Effect.a] is told when it ends. */
class e_2(@JvmField val c: Effect) {
    class Effect(@JvmField val a: Controller)

    fun interface Controller {
        fun c(transition: e_2)
    }
}
