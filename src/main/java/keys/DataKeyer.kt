package keys

import coil.request.m_2

/** Gives the memory cache key of a kind of image data, or null when it has none. */
interface DataKeyer {
    fun key(data: Any, options: m_2): String?
}
