package co.zenrivel.zenrivel.utils

/** A numeric date-time [field] written as one of [values], such as month or weekday names. */
class NamedUnsignedIntFieldFormatDirective<in Target>(
    @JvmField val field: UnsignedFieldSpec<Target>,
    @JvmField val values: List<String>,
    @JvmField val name: String,
)
