package io.ktor.utils.io

/** A byte channel: [d] tells whether it is closed for writing, [cancel] closes it with a cause. */
class h_2(@JvmField val channel: ByteChannel) {
    fun d(): Boolean = channel.isClosedForWrite

    fun cancel(cause: Throwable?) = channel.cancel(cause)
}
