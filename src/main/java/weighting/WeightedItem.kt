package weighting

/** An item with an [order] and a [weight]. */
class WeightedItem(@JvmField val order: Int, @JvmField val weight: Double)
