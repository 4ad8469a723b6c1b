package androidx.profileinstaller

import java.io.Serializable

/** Receives the result code (and any error or detail) of a profile installation step. */
interface b_2 {
    fun b(code: Int, data: Serializable?)
}
