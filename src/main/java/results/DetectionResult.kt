package results

/** The items one detection gave, in the order they were added. */
class DetectionResult(val items: List<Any>)
