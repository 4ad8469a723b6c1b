package d3

import x3.OrderedValue

/** Orders [OrderedValue] entries by their position. */
class ByPositionComparator : Comparator<OrderedValue> {
    override fun compare(first: OrderedValue, second: OrderedValue): Int = first.position.compareTo(second.position)
}
