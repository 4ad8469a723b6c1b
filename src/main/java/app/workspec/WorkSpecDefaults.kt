package app.workspec

import androidx.work.impl.model.m_2
import kotlin.coroutines.Continuation

object WorkSpecDefaults {
    /**
     * Starts as null, and nothing in this object ever assigns it.
     */
    @JvmField
    var cachedSpec: m_2? = null

    /**
     * Built once when the object loads and shared by every caller.
     */
    @JvmField
    val defaultSpec = m_2(null, null, null, 26, false)

    // Does nothing beyond the non-null check on frame
    @JvmStatic
    fun requireFrame(frame: Continuation<*>) {
    }
}
