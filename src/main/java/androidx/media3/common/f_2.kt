package androidx.media3.common

import java.util.UUID

/** Media constants under the app's short names: [a] is the nil UUID of a DRM scheme. */
object f_2 {
    @JvmField
    val a: UUID = C.UUID_NIL
}
