package androidx.media3.common

/** A timeline of media periods: [p] tells whether it is empty, [g] fills [period] for [uid]. */
abstract class N_2 {
    abstract fun p(): Boolean

    abstract fun g(uid: Any?, period: Period): Period

    /** One period of a timeline: [e] is its offset in its window. */
    class Period {
        @JvmField var e: Long = 0L
    }
}
