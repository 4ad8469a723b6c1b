package co.zenrivel.zenrivel.repositories

/** Orders recommendation buckets: those of the member's selected focus areas come first. */
class GrowthFocusAreaBucketComparator(@JvmField val kind: Int) : Comparator<Map.Entry<GrowthFocusAreaBucketKey, *>> {
    override fun compare(o1: Map.Entry<GrowthFocusAreaBucketKey, *>, o2: Map.Entry<GrowthFocusAreaBucketKey, *>): Int =
        compareValues(o2.key.isSelectedFocusArea, o1.key.isSelectedFocusArea)
}
