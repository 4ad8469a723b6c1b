package w5

/** One thread in a crash report: [a] its name, [b] its stack, [c] whether it crashed, [d] its state. */
class c_2(
    @JvmField val a: String,
    @JvmField val b: String,
    @JvmField val c: Boolean,
    @JvmField val d: String,
)
