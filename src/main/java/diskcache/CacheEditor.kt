package diskcache

import coil.disk.c_2
import coil.disk.f_2

/** An edit of [entry] in [cache]; [complete] commits or drops it. */
class CacheEditor(@JvmField val cache: Any?, @JvmField val entry: Any?) {
    fun complete(success: Boolean) {
        val edited = entry as c_2
        edited.readable = success
        if (success) (cache as f_2).entries[edited.a] = edited else (cache as f_2).entries.remove(edited.a)
    }
}
