package com.google.firebase.remoteconfig

import org.json.JSONObject
import java.util.concurrent.Executor

/** The app's remote config: [b] runs its work and [f] reads its values. */
class e_2(@JvmField val b: Executor, @JvmField val f: Getter) {
    /**
     * Reads values from the active config, then the defaults; [listeners] are told, on
     * [executor], when an active value is read.
     */
    class Getter(@JvmField val executor: Executor, @JvmField val activeCache: Cache, @JvmField val defaultsCache: Cache) {
        @JvmField
        val listeners = HashSet<f_2>()
    }

    /** Holds the last config container stored, or null. */
    class Cache {
        @JvmField
        var container: Container? = null

        fun getContainer(): Container? = container
    }

    /** One config's [values] by key. */
    class Container(@JvmField val values: JSONObject)
}
