/*
 * Wraps a possibly null NetworkRequest so it compares, hashes and prints by the wrapped value. Two
 * wrappers are equal when their requests are equal, and a null request hashes to 0.
 */
package androidx.work.impl.utils

import android.net.NetworkRequest
import androidx.work.Logger

class NetworkRequestCompat(networkRequest: NetworkRequest?) {
    val networkRequest = networkRequest

    override fun equals(obj: Any?): Boolean {
        return if (this === obj) {
            true
        } else {
            obj is NetworkRequestCompat && this.networkRequest == obj.networkRequest
        }
    }

    override fun hashCode(): Int {
        return this.networkRequest?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "NetworkRequestCompat(wrapped=${this.networkRequest})"
    }

    companion object {
        const val defaultValue = 0
        private val tag: String = Logger.tagWithPrefix("NetworkRequestCompat")
    }
}
