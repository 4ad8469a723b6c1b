package Ka

import java.lang.ref.SoftReference

/** A class's store: [a] softly holds its [b0_2] cache, which memory pressure may clear. */
class W_2 {
    @JvmField
    var a: SoftReference<Any?> = SoftReference(null)
}
