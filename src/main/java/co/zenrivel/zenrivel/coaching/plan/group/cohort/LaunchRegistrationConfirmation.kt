/*
 * Carries the confirmation details for a registered cohort; being an AbstractCohortItem, it is
 * sent through the view model's warningEvent after registering.
 */
package co.zenrivel.zenrivel.coaching.plan.group.cohort

import co.zenrivel.zenrivel.models.InterventionType
import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs
import co.zenrivel.zenrivel.utils.DisplayTextString

data class LaunchRegistrationConfirmation(
    val interventionType: InterventionType,
    val cohortId: Int,
    val seriesName: DisplayTextString,
    val timing: DisplayTextResIdWithArgs,
    val intakeAssessment: String?,
    val seriesId: Int?
) : AbstractCohortItem()
