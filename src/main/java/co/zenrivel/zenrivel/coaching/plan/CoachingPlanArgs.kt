package co.zenrivel.zenrivel.coaching.plan

import java.io.Serializable

/** What the coaching plan screen lists, passed to it under "ARGS_KEY". */
data class CoachingPlanArgs(val mode: Mode) : Serializable {
    enum class Mode {
        ALL,
        ONLY_GROUP_COACHING,
        ONLY_ONE_ON_ONE,
        SCHEDULING_ONE_ON_ONE,
        OnDemand,
        SpecialistVertical,
        Care,
    }
}
