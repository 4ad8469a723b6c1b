package androidx.camera.core.impl

import android.view.Surface
import androidx.camera.core.E_2
import java.util.concurrent.Executor

/**
 * A source of camera images: [b] takes the latest, [g] the next one, [c] and [f] give the image
 * format and the most images held at once, [e] drops the listener set with [h].
 */
interface T_2 {
    fun b(): E_2?

    fun c(): Int

    fun close()

    fun e()

    fun f(): Int

    fun g(): E_2?

    fun getHeight(): Int

    fun getSurface(): Surface?

    fun getWidth(): Int

    fun h(listener: S_2, executor: Executor)
}
