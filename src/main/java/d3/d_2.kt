package d3

import x3.o_2

/** Orders [o_2] entries by their place. */
class d_2 : Comparator<o_2> {
    override fun compare(first: o_2, second: o_2): Int = first.a.compareTo(second.a)
}
