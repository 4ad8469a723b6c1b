/*
 * Header item carrying a goal; toString prints it as EditGoal.
 */
package co.zenrivel.zenrivel.home.goals

import co.zenrivel.zenrivel.models.Goal

data class EditGoal2(val goal: Goal) : GoalsHeaderItem() {
    override fun toString(): String = "EditGoal(goal=$goal)"
}
