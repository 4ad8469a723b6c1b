package playstatus

import android.app.PendingIntent

/** A play services connection outcome: its [code] (0 is success) and, where one exists, the [resolution] to launch. */
class ConnectionStatus @JvmOverloads constructor(@JvmField val code: Int, @JvmField val resolution: PendingIntent? = null) {
    fun isSuccess(): Boolean = code == 0

    override fun toString(): String = "ConnectionStatus{code=$code, resolution=$resolution}"
}
