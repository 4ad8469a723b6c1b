package binding

/** Hands the stats forwarders of one subscriber the call's quality monitor. */
class StatsSource(val monitor: Any)
