/*
 * Supplies fixed answers for many interfaces: the current wall-clock time, a zero offset, no-op
 * callbacks, an identity mapping, JSON serialization and a constant upload result. The static
 * helpers append encoded query parameters to a URI, split a string into a numeric prefix and a
 * unit suffix, and read a view's replay flag from a nested context map. The integer `kind` selects
 * how equals and hashCode behave and which stored flag zza returns. A lazily created shared object
 * is set up under a class lock in n().
 */
package com.datadog.android.rum.tracking

import android.net.Uri
import android.text.TextUtils
import androidx.camera.camera2.internal.a0_2
import androidx.fragment.app.F_2
import b1.V
import b6.o_2
import com.datadog.android.core.internal.data.upload.t_2
import com.datadog.android.core.internal.data.upload.u_2
import com.google.android.gms.internal.measurement.F3_2
import com.google.android.gms.internal.measurement.G2_2
import com.google.android.gms.internal.measurement.G3_2
import com.google.android.gms.internal.measurement.H2_2
import com.google.android.gms.internal.measurement.H3_2
import com.google.android.gms.internal.measurement.I2_2
import com.google.android.gms.internal.measurement.M2_2
import com.google.android.gms.internal.measurement.O2_2
import com.google.android.gms.internal.measurement.P2_2
import com.google.android.gms.internal.measurement.Q2_2
import com.google.android.gms.internal.measurement.R2
import com.google.android.gms.internal.measurement.U3_2
import com.google.android.gms.internal.measurement.W3_2
import com.google.android.gms.measurement.internal.B_2
import com.google.android.gms.measurement.internal.z_2
import com.google.gson.JsonObject

@Suppress("TooGenericExceptionCaught")
class TrackingSupport(@JvmField val kind: Int) : h_2<F_2>, R7.f_2, R5.a_2, E5.a_2<o_2>, V,
    com.datadog.android.core.internal.data.upload.c_2, com.datadog.android.core.internal.time.b_2, z_2,
    com.datadog.android.core.persistence.b_2<JsonObject> {

    /**
     * Fixes `kind` at 5, which uses the default branches of equals, hashCode and zza.
     */
    constructor(options: F8.a_2) : this(5)

    companion object {

        @JvmStatic
        fun appendQueryParameter(path: String, key: String?, paramValue: String): String {
            // A null key is passed to the builder unchanged.
            return appendQueryParameters(path, mapOf(key to paramValue))
        }

        @JvmStatic
        fun appendQueryParameters(path: String, map: Map<String?, String?>): String {
            // Parameters are appended after any existing query, in the map's iteration order, and
            // Uri.Builder encodes keys and values. Example: "/p?a=1" with b="c d" gives
            // "/p?a=1&b=c%20d".
            var buildUpon = Uri.parse(path).buildUpon()
            for ((key, value) in map) {
                buildUpon = buildUpon.appendQueryParameter(key, value)
            }
            val builder = buildUpon.build().toString()
            return builder
        }

        @JvmStatic
        fun parseValueWithUnit(s: String?): K4.d_2? {
            if (!TextUtils.isEmpty(s)) {
                val length = s!!.length
                for (i in length - 1 downTo 0) {
                    if (Character.isDigit(s[i])) {
                        try {
                            val substring: String = s.substring(0, i + 1)
                            val parseFloat = substring.toFloat()
                            val s2: String? =
                                if (i == length - 1) null else s.substring(i + 1, length)
                            return K4.d_2(parseFloat, s2)
                        } catch (e: NumberFormatException) {
                            return null
                        }
                    }
                }
            }
            return null
        }

        /**
         * Checks whether the view with the given id has a replay, as reported in the
         * "session-replay" feature context.
         */
        @JvmStatic
        fun hasReplay(id: String?, context: r5.a_2): Boolean {
            // The cast throws if `context.p` is null or not a map. A missing "session-replay"
            // entry, an unknown id, or a flag that is not a Boolean all yield false.
            val norlaVo = (context.p as Map<*, *>)["session-replay"] as Map<*, *>?
            if (norlaVo != null) {
                val viewEntry = norlaVo[id] as? Map<*, *>
                val hasReplay = viewEntry?.get("has_replay") as? Boolean
                if (hasReplay != null) {
                    return hasReplay
                }
            }

            return false
        }
    }

    override fun d(time: Long): Int {
        // The offset is always zero, whatever time is passed in.
        return 0
    }

    override fun f(): Long {
        return System.currentTimeMillis()
    }

    override fun equals(other: Any?): Boolean {
        return when (kind) {
            // With kind 0, this object equals any TrackingSupport regardless of kind, matching the
            // constant class hash below.
            0 -> this === other || TrackingSupport::class.java == other?.javaClass
            else -> super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return when (kind) {
            0 -> TrackingSupport::class.java.hashCode()
            else -> super.hashCode()
        }
    }

    override fun accept(component: F_2) {
    }

    override fun n(container: a0_2): Any {
        container.a(com.google.mlkit.common.sdkinternal.f_2::class.java) as com.google.mlkit.common.sdkinternal.f_2
        val lock = com.google.android.gms.internal.mlkit_common.l_2::class.java
        // The nested block locks the same class object, and Java monitors are reentrant, so it
        // does not deadlock. The shared l_2.a is created only once because the null check and the
        // assignment both happen under the lock.
        synchronized(lock) {
            val setFlags = (1 or 2).toByte()
            if (setFlags.toInt() != 3) {
                val builder = StringBuilder()
                if ((setFlags.toInt() and 1) == 0) {
                    builder.append(" enableFirelog")
                }
                if ((setFlags.toInt() and 2) == 0) {
                    builder.append(" firelogEventType")
                }
                throw IllegalStateException("Missing required properties:" + builder.toString())
            }
            val loggingOptions = com.google.android.gms.internal.mlkit_common.h_2()
            synchronized(lock) {
                if (com.google.android.gms.internal.mlkit_common.l_2.a == null) {
                    com.google.android.gms.internal.mlkit_common.l_2.a =
                        com.google.android.gms.internal.mlkit_common.k_2(0)
                }
                com.google.android.gms.internal.mlkit_common.l_2.a.E(loggingOptions) as
                    com.google.android.gms.internal.mlkit_common.j_2
            }
        }
        // The result is always a new F8.a_2 built with 0, independent of the lookup above.
        return F8.a_2(0)
    }

    override fun serialize(model: JsonObject): String = model.toString()

    override fun i(
        context: r5.a_2,
        batch: List<Any?>,
        msc: ByteArray?,
        batchInfo: com.datadog.android.core.internal.persistence.c_2?
    ): u_2 = t_2.d

    override fun e(value: R5.b_2): Boolean = false

    /**
     * Returns the model unchanged as an identity mapping.
     */
    override fun b(model: o_2): o_2 {
        return model
    }

    override fun l(component: F_2) {
    }

    override fun a(): Boolean {
        return true
    }

    override fun g(): Long {
        // it will always return epoch time
        return System.currentTimeMillis()
    }

    override fun c() {
    }

    /**
     * Works like the other zza: each kind reads one stored value. Kind 20 is the only branch that
     * skips the B_2.a read, and unlisted kinds, including 5, take the else branch.
     */
    override fun zza(): Any? {
        // B_2.a is read in most branches so that its class is initialised first
        return when (kind) {
            17 -> {
                B_2.a
                P2_2.c.b.get() as Q2_2 as R2
                (R2.a.b() as Long).toInt()
            }
            18 -> {
                B_2.a
                U3_2.c.get() as W3_2
                W3_2.d.b() as Boolean
            }
            19 -> {
                B_2.a
                F3_2.c.b.get() as G3_2 as H3_2
                H3_2.a.b() as Boolean
            }
            20 -> {
                G2_2.c.b.get() as H2_2 as I2_2
                I2_2.a.b() as Boolean
            }
            21 -> {
                B_2.a
                M2_2.c.get() as O2_2
                O2_2.J.b() as String?
            }
            22 -> {
                B_2.a
                M2_2.c.get() as O2_2
                O2_2.P.b() as Long
            }
            23 -> {
                B_2.a
                M2_2.c.get() as O2_2
                O2_2.w.b() as Long
            }
            24 -> {
                B_2.a
                M2_2.c.get() as O2_2
                (O2_2.r.b() as Long).toInt()
            }
            25 -> {
                B_2.a
                M2_2.c.get() as O2_2
                (O2_2.q.b() as Long).toInt()
            }
            26 -> {
                B_2.a
                M2_2.c.get() as O2_2
                O2_2.V.b() as String?
            }
            else -> {
                B_2.a
                M2_2.c.get() as O2_2
                (O2_2.U.b() as Long).toInt()
            }
        }
    }

    override fun h(holder: a5.i_2, buffer: T0.d_2, flags: Int): Int {
        // Sets the buffer's `c` to 4 and returns -4 without reading `holder` or `flags`.
        buffer.c = 4
        return -4
    }

}
