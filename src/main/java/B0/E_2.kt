package B0

/** The span that marks one emoji, drawn from [a]. */
class E_2(@JvmField val a: D_2)
