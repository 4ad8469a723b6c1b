/*
 * A workshop details event that carries what the registration confirmation shows: the intervention
 * type, the cohort id, the series name and the timing.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.workshop

import co.zenrivel.zenrivel.models.InterventionType
import co.zenrivel.zenrivel.utils.DisplayTextString

data class LaunchRegistrationConfirmation(
    val interventionType: InterventionType,
    val cohortId: Int,
    val seriesName: DisplayTextString,
    val timing: DisplayTextString,
) : WorkshopDetailsEvent()
