package extractor

/** Maps positions in a stream to the points it can be sought to. */
interface SeekTable
