package kotlinx.serialization.json.internal

/** A key under which a value worked out for a serial descriptor is kept. */
class r_2
