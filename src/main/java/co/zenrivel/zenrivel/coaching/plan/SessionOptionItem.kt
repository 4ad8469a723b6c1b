/*
 * Wraps one SessionOption as a PlanItem, passing 1 to the PlanItem constructor.
 */
package co.zenrivel.zenrivel.coaching.plan

import co.zenrivel.zenrivel.models.SessionOption

internal data class SessionOptionItem(
    val sessionOption: SessionOption
): PlanItem(1)
