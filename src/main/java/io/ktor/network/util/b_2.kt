package io.ktor.network.util

/** Marks the byte-channel copy that drains a buffer into a channel. */
class b_2
