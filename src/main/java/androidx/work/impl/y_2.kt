package androidx.work.impl

import com.google.firebase.remoteconfig.e_2
import org.json.JSONObject
import java.util.concurrent.Callable

/** Kind 2 stores the defaults held in [values] as the remote config's default values. */
class y_2(@JvmField val kind: Int, @JvmField val remoteConfig: Any?, @JvmField val values: Any?) : Callable<Any?> {
    override fun call(): Any? {
        val defaults = (values as androidx.compose.foundation.lazy.layout.a_2).a as Map<*, *>
        (remoteConfig as e_2).f.defaultsCache.container = e_2.Container(JSONObject(defaults))
        return null
    }
}
