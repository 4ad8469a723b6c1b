package androidx.camera.video.internal.audio

/** An audio subscription: [m] is its current size, kept as a multiple of the step [i]. */
open class q_2(@JvmField val i: Int) {
    @JvmField
    var m: Int = 0
}
