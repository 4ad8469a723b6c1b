package Q0

import android.os.Build

/** Platform facts the media code checks: [a] is the SDK level, [f] an empty byte array. */
object y_2 {
    @JvmField
    val a: Int = Build.VERSION.SDK_INT

    @JvmField
    val f: ByteArray = ByteArray(0)
}
