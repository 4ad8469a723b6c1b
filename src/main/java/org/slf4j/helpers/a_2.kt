package org.slf4j.helpers

/** Keeps a diagnostic context per thread. */
class a_2 {
    @JvmField val a = ThreadLocal<MutableMap<String, String>?>()
}
