package io.ktor.http.cio.internals

/** A node of a character tree: [b] the values ending here, [d] the children by character code. */
class a_2(@JvmField val b: List<*>, @JvmField val d: Array<a_2?>)
