package androidx.window.core

import java.lang.reflect.Method

/** A registered listener; [dispose] removes [listener] from [owner] with [removeMethod]. */
class e_2(@JvmField val removeMethod: Method, @JvmField val owner: Any, @JvmField val listener: Any) {
    fun dispose() {
        removeMethod.invoke(owner, listener)
    }
}
