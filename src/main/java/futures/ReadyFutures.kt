package futures

import androidx.concurrent.futures.k_2
import com.google.common.util.concurrent.O_2

object ReadyFutures {
    /** A future already done with no value. */
    @JvmField
    val EMPTY: O_2 = k_2().also { it.a(null as Any?) }
}
