package source

/** Receives what an extractor finds in a media period's stream. */
interface MediaPeriodOutput
