/*
 * Header item carrying a goal; toString prints it as ConfirmDeleteGoal.
 */
package co.zenrivel.zenrivel.home.goals

import co.zenrivel.zenrivel.models.Goal

data class ConfirmDeleteGoal2(val goal: Goal) : GoalsHeaderItem() {
    override fun toString(): String = "ConfirmDeleteGoal(goal=$goal)"
}
