package geometry

/** A measured size, width and height packed into one value. */
data class PackedMeasurement(val packedValue: Long)
