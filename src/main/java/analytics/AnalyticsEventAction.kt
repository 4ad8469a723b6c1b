package analytics

/** The event handed to the analytics listeners by a player's dispatcher; [kind] names which one. */
class AnalyticsEventAction(@JvmField val kind: Int)
