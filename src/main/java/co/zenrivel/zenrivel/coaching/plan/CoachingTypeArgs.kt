/*
 * Serializable sealed set of coaching kinds: three carry no data and two carry a session option id
 * or a specialist vertical id.
 */
package co.zenrivel.zenrivel.coaching.plan

import java.io.Serializable

sealed class CoachingTypeArgs : Serializable {
    data object Care : CoachingTypeArgs()

    data class SessionOption(val sessionOptionId: String) : CoachingTypeArgs()

    data object Primary : CoachingTypeArgs()

    data class SpecialistVertical(val specialistVerticalId: Int) : CoachingTypeArgs()

    data object OnDemand : CoachingTypeArgs()
}
