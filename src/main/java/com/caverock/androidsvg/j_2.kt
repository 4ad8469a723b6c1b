package com.caverock.androidsvg

/** A style rule; rules are ordered by the specificity [Selector.b] of their selector [a]. */
class j_2(@JvmField val a: Selector) {
    class Selector(@JvmField val b: Int)
}
