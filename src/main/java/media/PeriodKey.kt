package media

/** Identifies one media period of the playing timeline: [periodUid], and [adGroupIndex] if an ad. */
class PeriodKey(@JvmField val periodUid: Any? = null, @JvmField val adGroupIndex: Int = -1) {
    fun isAd(): Boolean = adGroupIndex != -1
}
