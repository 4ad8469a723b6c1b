package monitoring

/** Listener slot of ConnectionQualityMonitor for quality changes. */
interface QualityListener
