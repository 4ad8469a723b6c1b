package tracking

/** The feature a tracking strategy reports to. */
interface TrackingHost
