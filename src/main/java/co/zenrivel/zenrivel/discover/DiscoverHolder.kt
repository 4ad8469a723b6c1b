package co.zenrivel.zenrivel.discover

/** Holds one value for DiscoverRefreshAction to hand on. */
class DiscoverHolder(@JvmField val value: Any?)
