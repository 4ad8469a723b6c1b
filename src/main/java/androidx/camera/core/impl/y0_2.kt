/*
 * Keyed store held in a, kept in insertion order. f and g fill it with checked values, and a()
 * wraps the whole map in androidx.work.g_2 and passes the result to v5_2.b. b, c, d, e and h
 * instead treat every value as x0_2 and read its enabled flag e, so they expect the map to hold
 * only x0_2 entries.
 */
package androidx.camera.core.impl

import com.google.android.gms.internal.mlkit_vision_face_bundled.v5_2

import java.util.Collections

class y0_2() {
    @JvmField
    val a: LinkedHashMap<String?, Any?> = LinkedHashMap()

    constructor(s: String?) : this()

    fun a(): androidx.work.g_2 {
        val data = androidx.work.g_2(this.a)
        v5_2.b(data)
        return data
    }

    /**
     * Collects each entry whose e flag is set: its a field goes into the q0_2 through result.a,
     * and its key goes into list.
     */
    fun b(): q0_2 {
        val result = q0_2()
        val list = ArrayList<Any?>()
        this.a.entries.forEach { entry ->
            val event = entry.value as x0_2
            if (event.e) {
                result.a(event.a)
                list.add(entry.key)
            }
        }
        list.toString()
        return result
    }

    /**
     * Returns a read-only snapshot of the a fields of enabled entries, in insertion order; d()
     * does the same for the b fields.
     */
    fun c(): Collection<Any?> =
        ArrayList<Any?>()
            .apply {
                this@y0_2.a.entries.forEach { entry ->
                    if ((entry.value as x0_2).e) {
                        add((entry.value as x0_2).a)
                    }
                }
            }.let { Collections.unmodifiableCollection(it) }

    fun d(): Collection<Any?> =
        ArrayList<Any?>()
            .apply {
                this@y0_2.a.entries.forEach { entry ->
                    if ((entry.value as x0_2).e) {
                        add((entry.value as x0_2).b)
                    }
                }
            }.let { Collections.unmodifiableCollection(it) }

    /**
     * An absent key gives false; a present key gives its entry's e flag.
     */
    fun e(key: String?): Boolean =
        if (!this.a.containsKey(key)) {
            false
        } else {
            (this.a[key] as x0_2).e
        }

    fun f(
        key: String,
        value: Any?,
    ) {
        // Supported types are stored as they are; primitive arrays are stored boxed.
        val preparedValue: Any? = if (value == null) {
            null
        } else {
            val valueType = value::class
            val isPrimitive = valueType == Boolean::class ||
                valueType == Byte::class ||
                valueType == Int::class ||
                valueType == Long::class ||
                valueType == Float::class ||
                valueType == Double::class ||
                valueType == String::class ||
                valueType == Array<Boolean>::class ||
                valueType == Array<Byte>::class ||
                valueType == Array<Int>::class ||
                valueType == Array<Long>::class ||
                valueType == Array<Float>::class ||
                valueType == Array<Double>::class
            if (isPrimitive || valueType == Array<String>::class) {
                value
            } else if (valueType == BooleanArray::class) {
                (value as BooleanArray).toTypedArray()
            } else if (valueType == ByteArray::class) {
                (value as ByteArray).toTypedArray()
            } else if (valueType == IntArray::class) {
                (value as IntArray).toTypedArray()
            } else if (valueType == LongArray::class) {
                (value as LongArray).toTypedArray()
            } else if (valueType == FloatArray::class) {
                (value as FloatArray).toTypedArray()
            } else if (valueType == DoubleArray::class) {
                (value as DoubleArray).toTypedArray()
            } else {
                throw IllegalArgumentException("Key $key has invalid type $valueType")
            }
        }
        this.a[key] = preparedValue
    }

    /**
     * Adds all values from the HashMap to this object.
     * @param values the HashMap, containing the values to add.
     */
    fun g(values: HashMap<*, *>) {
        // Keys are cast to String in the HashMap's iteration order. A bad key or value throws
        // midway and keeps the entries already written.
        values.entries.forEach { (key, value) -> this.f(key as String, value) }
    }

    /**
     * Replaces the entry which exists under the specified key with a new one built from the given parts,
     * keeping the flags of the old entry. Does nothing if the key is absent.
     * @param key The key under which to replace the entry.
     */
    fun h(
        key: String,
        value: r0_2,
        tag: A0_2,
        enabled: j_2,
        data: List<*>,
    ) {
        if (!this.a.containsKey(key)) {
            return
        }
        val new =
            x0_2(
                value,
                tag,
                enabled,
                data,
            ).apply {
                // Both flags are read from the old entry before it is overwritten below, so the
                // replacement keeps its enabled state.
                e = (this@y0_2.a[key] as x0_2).e
                f = (this@y0_2.a[key] as x0_2).f
            }
        this.a[key] = new
    }
}
