package co.zenrivel.zenrivel.utils

/** A numeric field of a date-time format, reached through [accessor], whose smallest value is [minValue]. */
class UnsignedFieldSpec<in Target>(
    @JvmField val accessor: AssignableField<Target, Int>,
    @JvmField val minValue: Int,
)
