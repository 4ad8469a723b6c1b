package androidx.camera.core.impl

import java.util.concurrent.Future

/** Hands the value of [b] to an observer; reading [Source.c] waits for it. */
class G_2<T>(@JvmField val b: Source<T>) {
    class Source<T>(private val future: Future<T>) {
        val c: T
            get() = future.get()
    }
}
