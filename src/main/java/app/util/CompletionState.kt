/*
 * Wraps one untyped value, data, with an integer kind, and offers many unrelated operations that
 * each cast data to the shape they need. These shapes are a map of string lists for get, set and
 * append, a HashMap cache for getOrPut, a Level for logging, a HashSet of Type for collectTypes, a
 * list for s, t and toString, and a v6.c_2 for readAttributes and applyShadowBounds. The
 * constructor decides what data holds, so callers may only use methods whose cast matches it; any
 * other call fails with ClassCastException. Subclasses supply create, log, build, copy and the
 * visitor hooks, and may override onNewKey and validateValue.
 */
package app.util

import android.content.Context
import android.content.res.TypedArray
import android.media.MediaCodecInfo
import android.view.View
import androidx.camera.video.internal.encoder.InvalidConfigException
import androidx.compose.foundation.layout.FlowLayoutOverflow
import androidx.compose.foundation.layout.T_2
import com.google.android.gms.measurement.internal.S_2
import com.google.android.gms.measurement.internal.j0_2
import com.google.android.gms.measurement.internal.k0_2
import com.google.android.gms.measurement.internal.r0_2
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.Collections
import java.util.Objects
import org.koin.core.logger.Level

/**
 * Nothing in this class reassigns either field, though many methods mutate the object that data
 * refers to.
 */
abstract class CompletionState(val data: Any?, val kind: Int) : O4.f_2, r0_2, io.ktor.util.s {

    /**
     * The argument is passed to app.parcel2.D_2.g before it is stored, and the stored kind is 5.
     */
    constructor(c: k0_2) : this(c.also { app.parcel2.D_2.g(it) }, 5)

    constructor(c: View) : this(c, 2)

    constructor(c: Level) : this(c, 13)

    /**
     * Any RuntimeException from the lookup is rethrown as InvalidConfigException naming the mime
     * type, including the NullPointerException from requireNonNull when no capabilities come back.
     * On success the capabilities object is stored with kind 3.
     */
    @Throws(InvalidConfigException::class)
    constructor(info: MediaCodecInfo, mime: String) : this(
        try {
            Objects.requireNonNull(
                info.getCapabilitiesForType(
                    mime
                )
            )
        } catch (e: RuntimeException) {
            throw InvalidConfigException("Unable to get CodecCapabilities for mime: $mime", e)
        },
        3
    )

    /**
     * Picks an empty container by kind. 7 gives the HashMap that getOrPut uses, 8, 10 and 12 build
     * other types, and any other kind, for example 0, gives the HashSet that collectTypes expects.
     */
    constructor(kind: Int) : this(when (kind) {
        7 -> HashMap<Any?, Any?>()
        8 -> io.ktor.util.e_2()
        10 -> kotlin.collections.n_2()
        12 -> v6.c_2()
        else -> HashSet<Any?>()
    }, kind)

    companion object {
        // Empties the builder in place and does nothing for null.
        @JvmStatic
        fun clearBuilder(builder: StringBuilder?) {
            builder?.delete(0, builder.length)
        }
    }

    /**
     * getOrPut calls this at most once per key, while it holds the map lock.
     */
    abstract fun create(key: Any?): Any?

    open fun debug(msg: String) = logIfEnabled(Level.DEBUG, msg)

    abstract fun log(level: Level, msg: String)

    /**
     * getOrPut runs the lambda only for an absent key, so onNewKey fires once per new name. It
     * fires before the empty list is put into the map, so a hook that reads data still sees the
     * name as missing.
     */
    open fun getOrCreateList(key: String): MutableList<String> {
        return (data as MutableMap<String, MutableList<String>>).getOrPut(key) {
            val list = ArrayList<String>()
            onNewKey(key)
            list
        }
    }

    /** Returns the cached value for [key], creating it with [create] on first use. */
    open fun getOrPut(key: Any?): Any? {
        // Locking on the map makes the check and the insert one step, so two threads asking for
        // the same key cannot both call create.
        val map = data as HashMap<Any?, Any?>
        val existing: Any?
        synchronized(map) {
            // Using containsKey instead of a null check means a created null is cached. If create
            // returns null for "a", later calls return null without calling create again.
            if (!map.containsKey(key)) {
                val created = create(key)
                map[key] = created
                return created
            }
            existing = map[key]
        }
        return existing
    }

    /**
     * Returns null both when the name is absent and when its list is empty.
     */
    open operator fun get(name: String): String? = getList(name)?.firstOrNull()

    open fun getList(name: String): List<String>? {
        return (data as Map<*, *>)[name] as List<String>?
    }

    abstract fun build(): CompletionState

    /** Logs [msg] only when [level] is at or above the configured level. */
    open fun logIfEnabled(level: Level, msg: String) {
        // Level values compare by enum declaration order. With data set to INFO, a DEBUG message
        // is dropped and an ERROR message reaches log.
        if ((data as Level) <= level) log(level, msg)
    }

    abstract fun copy(): CompletionState

    open operator fun set(name: String, value: String) {
        // Validation runs first, so a rejected value leaves the earlier values for the name in
        // place. An accepted value replaces the whole list.
        validateValue(value)
        val list = getOrCreateList(name)
        list.clear()
        list.add(value)
    }

    open fun onNewKey(name: String) {}

    open fun validateValue(value: String) {}

    /** Visits each type once; a type whose visit fails is forgotten again. */
    open fun collectTypes(vararg roots: Type?) {
        for (type in roots) {
            if (type != null) {
                val visited = data as HashSet<Type>
                // add returns false for a type already in the set, so a type met again, including
                // one reached through a cycle from a visitor, is skipped.
                if (visited.add(type)) {
                    try {
                        when (type) {
                            is TypeVariable<*> -> visitTypeVariable(type)
                            is WildcardType -> visitWildcardType(type)
                            is ParameterizedType -> visitParameterizedType(type)
                            is Class<*> -> visitClass(type)
                            is GenericArrayType -> visitGenericArray(type)
                            else -> throw AssertionError("Unknown type: $type")
                        }
                    } catch (t: Throwable) {
                        // Removing the failed type lets a later call try it again instead of
                        // treating it as done. The error still propagates.
                        visited.remove(type)
                        throw t
                    }
                }
            }
        }
    }

    open fun visitClass(type: Class<*>) {
    }

    open fun visitGenericArray(type: GenericArrayType) {
    }

    open fun visitParameterizedType(type: ParameterizedType) {
    }

    abstract fun visitTypeVariable(type: TypeVariable<*>)

    abstract fun visitWildcardType(type: WildcardType)

    open fun checkComponent() {
        val component = (data as k0_2).k
        k0_2.j(component)
        component.U()
    }

    /**
     * This accessor and e, f, h and o below have no value to return here, and each throws
     * NullPointerException whenever it is called.
     */
    override fun b(): com.google.mlkit.common.sdkinternal.b_2 = throw NullPointerException()

    override fun e(): S_2 = throw NullPointerException()

    /**
     * The set is a read-only view, so it reflects later set and append calls and rejects changes
     * made through it.
     */
    override fun entries(): Set<Map.Entry<String, List<String>>> {
        return Collections.unmodifiableSet((data as Map<String, List<String>>).entries)
    }

    override fun f(): Context = throw NullPointerException()

    override fun h(): n7.a_2 = throw NullPointerException()

    override fun i(values: Iterable<String>, name: String) {
        // The list is created, and onNewKey called, before any validation. Every value is checked
        // before any is added, so one rejected value leaves the list present but unchanged,
        // possibly empty.
        val list = getOrCreateList(name)
        for (value in values) {
            validateValue(value)
        }
        list.addAll(values)
    }

    override fun o(): j0_2 = throw NullPointerException()

    override fun s(): List<*> = data as List<*>

    override fun t(): Boolean {
        val list = data as List<*>
        // True for an empty list or for a single element whose c() returns true. Two or more
        // elements always give false.
        return list.isEmpty() || list.size == 1 && (list[0] as U4.a_2).c()
    }

    override fun toString(): String {
        // For kind 1, a list of "a" and "b" prints as "values=[a, b]" and an empty list prints as
        // an empty string. Other kinds use the inherited Object.toString.
        return when (kind) {
            1 -> {
                buildString {
                    with((data as List<*>)) {
                        if (isNotEmpty()) {
                            append("values=" + toTypedArray().contentToString())
                        }
                    }
                }
            }
            else -> super.toString()
        }
    }

    open fun addOverflowContent(state: T_2, list: ArrayList<*>) {
        (data as FlowLayoutOverflow.OverflowType).ordinal
    }

    /**
     * Unlike set, this keeps earlier values and adds the new one at the end.
     */
    open fun append(name: String, value: String) {
        validateValue(value)
        getOrCreateList(name).add(value)
    }

    open fun appendLambda(stringValues: io.ktor.util.r_2) {
        // Each name and its values from the source go through i, so they are validated and
        // appended after any values already there.
        stringValues.b { name: String, values: List<String> -> i(values, name) }
    }

    /** Fills the color stops and their positions from the current settings. */
    open fun applyShadowBounds(): v6.c_2 {
        val shimmer = data as v6.c_2
        val shape = shimmer.f
        val colors = shimmer.b
        if (shape != 1) {
            colors[0] = shimmer.e
            colors[1] = shimmer.d
            colors[2] = shimmer.d
            colors[3] = shimmer.e
        } else {
            colors[0] = shimmer.d
            colors[1] = shimmer.d
            colors[2] = shimmer.e
            colors[3] = shimmer.e
        }
        val positions = shimmer.a
        // With k = 0.5, l = 0.5 and f not 1, the positions become 0, 0.2495, 0.7505 and 1. The
        // 0.001 offset keeps the middle stops apart when k is 0 (0.4995 and 0.5005), and clamping
        // keeps every stop within 0 to 1.
        if (shape != 1) {
            positions[0] = Math.max((1.0f - shimmer.k - shimmer.l) / 2.0f, 0.0f)
            positions[1] = Math.max((1.0f - shimmer.k - 0.001f) / 2.0f, 0.0f)
            positions[2] = Math.min((shimmer.k + 1.0f + 0.001f) / 2.0f, 1.0f)
            positions[3] = Math.min((shimmer.k + 1.0f + shimmer.l) / 2.0f, 1.0f)
            return shimmer
        }
        // With f equal to 1 and the same k and l, the positions are 0, 0.5, 1 and 1.
        positions[0] = 0.0f
        positions[1] = Math.min(shimmer.k, 1.0f)
        positions[2] = Math.min(shimmer.k + shimmer.l, 1.0f)
        positions[3] = 1.0f
        return shimmer
    }

    open fun readAttributes(a: TypedArray): CompletionState {
        val shimmer = data as v6.c_2
        // Every attribute is optional. An absent index leaves the field as it is, and the current
        // value also serves as the default passed to each getter.
        if (a.hasValue(3)) {
            shimmer.n =
                a.getBoolean(3, (shimmer.n))
        }
        if (a.hasValue(0)) {
            shimmer.o =
                a.getBoolean(0, (shimmer.o))
        }
        // Alpha values replace the top byte of the stored colors
        if (a.hasValue(1)) {
            val alpha: Float =
                a.getFloat(1, 0.3f)
            // Example: alpha 0.5 gives 127 after truncation, so the top byte becomes 0x7F and the
            // low 24 bits of e are kept. Values outside 0 to 1 are clamped first.
            shimmer.e = ((Math.min(1.0f, Math.max(0.0f, alpha)) * 255.0f).toInt() shl 24) or
                (shimmer.e and 0xffffff)
        }
        if (a.hasValue(11)) {
            val alpha: Float =
                a.getFloat(11, 1.0f)
            shimmer.d = ((Math.min(1.0f, Math.max(0.0f, alpha)) * 255.0f).toInt() shl 24) or
                (shimmer.d and 0xffffff)
        }
        if (a.hasValue(7)) {
            val duration: Long = a.getInt(
                7,
                (shimmer.s).toInt()
            ).toLong()
            // A failed require throws IllegalArgumentException. Fields set from earlier indices
            // stay changed, and build is not reached.
            require(duration >= 0) { "Given a negative duration: $duration" }
            shimmer.s = duration
        }
        if (a.hasValue(14)) {
            shimmer.q =
                a.getInt(14, shimmer.q)
        }
        if (a.hasValue(15)) {
            val repeatDelay: Long = a.getInt(
                15,
                (shimmer.t).toInt()
            ).toLong()
            require(repeatDelay >= 0) { "Given a negative repeat delay: $repeatDelay" }
            shimmer.t = repeatDelay
        }
        if (a.hasValue(16)) {
            shimmer.r =
                a.getInt(16, shimmer.r)
        }
        if (a.hasValue(5)) {
            // Any value other than 1, 2 or 3, including a negative one, is stored as 0.
            shimmer.c = when (
                a.getInt(
                5,
                shimmer.c
            )) {
                1 -> 1
                2 -> 2
                3 -> 3
                else -> 0
            }
        }
        if (a.hasValue(17)) {
            // Only 1 is kept and every other value becomes 0, which applyShadowBounds treats as
            // the layout for f not equal to 1.
            shimmer.f = when (a.getInt(
                17,
                shimmer.f
            )) {
                1 -> 1
                else -> 0
            }
        }
        if (a.hasValue(6)) {
            val dropoff: Float =
                a.getFloat(6, shimmer.l)
            // Zero is accepted and only negatives are rejected, as in the width, height, intensity
            // and ratio checks below.
            require(dropoff >= 0) { "Given invalid dropoff value: $dropoff" }
            shimmer.l = dropoff
        }
        if (a.hasValue(9)) {
            val dimensionPixelSize = a.getDimensionPixelSize(9, shimmer.g)
            require(dimensionPixelSize >= 0) { "Given invalid width: $dimensionPixelSize" }
            shimmer.g = dimensionPixelSize
        }
        if (a.hasValue(8)) {
            val dimensionPixelSize: Int = a.getDimensionPixelSize(8, shimmer.h)
            require(dimensionPixelSize >= 0) { "Given invalid height: $dimensionPixelSize" }
            shimmer.h = dimensionPixelSize
        }
        if (a.hasValue(13)) {
            val intensity: Float =
                a.getFloat(13, shimmer.k)
            require(intensity >= 0) { "Given invalid intensity value: $intensity" }
            shimmer.k = intensity
        }
        if (a.hasValue(19)) {
            val widthRatio: Float = a.getFloat(19, shimmer.i)
            require(widthRatio >= 0) { "Given invalid width ratio: $widthRatio" }
            shimmer.i = widthRatio
        }
        if (a.hasValue(10)) {
            val heightRatio: Float = a.getFloat(10, shimmer.j)
            require(heightRatio >= 0) { "Given invalid height ratio: $heightRatio" }
            shimmer.j = heightRatio
        }
        if (a.hasValue(18)) {
            // This value is stored without a range check.
            shimmer.m =
                a.getFloat(18, shimmer.m)
        }
        // The result comes from the subclass's build, not from this instance.
        return build()
    }

    /**
     * Checks the key only, so a name whose list is empty still counts as present.
     */
    open operator fun contains(name: String): Boolean {
        return (data as Map<*, *>).containsKey(name)
    }
}
