package touch

/** Hears the touch gestures a touch helper detects. */
interface TouchCallback
