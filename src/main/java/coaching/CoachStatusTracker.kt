package coaching

import analytics.Analytics

/** Reports the member's coaching status to [analytics]. */
class CoachStatusTracker(@JvmField val analytics: Analytics)

/** Records whether the coaching profile [profileId] has a primary coach. */
fun Analytics.trackCoachStatus(profileId: Int, hasPrimaryCoach: Boolean) =
    trackEventWithProperties(
        "CoachStatus",
        mutableMapOf<String?, Any?>("coaching_profile_id" to profileId, "has_primary_coach" to hasPrimaryCoach)
    )
