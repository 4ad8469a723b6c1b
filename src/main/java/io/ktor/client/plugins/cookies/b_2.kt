package io.ktor.client.plugins.cookies

import io.ktor.http.Cookie

/** A stored cookie ([a]) with the time it was created ([b]). */
class b_2(@JvmField val a: Cookie, @JvmField val b: Long)
