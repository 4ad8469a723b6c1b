package media

/** Identifies one media period of the playing timeline. */
class PeriodKey
