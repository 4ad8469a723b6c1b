package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle

/** The coaching circle details tabs, in page order; RecordingPagerAdapter builds their pages. */
object CoachingCircleDetailsPagerAdapter {
    enum class CoachingCircleDetailsTabTypes { OVERVIEW, SESSIONS }
}
