package ttml

import java.util.TreeMap
import java.util.TreeSet

/** The root of a timed-text document, read for the cues shown at a time. */
interface CueSource {
    /** The region the root's content is laid out in. */
    val regionId: String

    /** Adds every time at which the document's content starts or ends. */
    fun collectEventTimes(times: TreeSet<Long>, inheritedTiming: Boolean)

    /** Adds (region, image id) pairs for the images shown at [time]. */
    fun collectImages(time: Long, regionId: String, images: MutableList<Any?>)

    /** Adds, per region, the text builders of the text shown at [time]. */
    fun collectTexts(time: Long, descendsPNode: Boolean, regionId: String, texts: TreeMap<Any?, Any?>)

    /** Applies [styles] to the collected [texts]. */
    fun applyStyles(time: Long, styles: Map<*, *>, regions: Map<*, *>, regionId: String, texts: Map<*, *>)
}
