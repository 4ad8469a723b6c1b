package app.parcel2

import results.DetectionResult

/** Collects items in order and builds them into one [DetectionResult]. */
class MultiTypeHelper {
    private val items = ArrayList<Any>()

    fun add(item: Any): MultiTypeHelper = apply { items.add(item) }

    fun build(): DetectionResult = DetectionResult(items.toList())
}
