/*
 * Describes one plan item row as a PlanEntry, passing planItemId as the entry id and the fixed
 * type 3.
 */
package co.zenrivel.zenrivel.manage.plans.plan

import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs
import co.zenrivel.zenrivel.utils.DisplayTextString

data class PlanItem2(
    val planItemId: String,
    val isFtux: Boolean,
    val disabled: Boolean,
    val completed: Boolean,
    val title: DisplayText,
    val body: DisplayTextString?,
    val icon: Int,
    val metaData: DisplayTextResIdWithArgs,
) : PlanEntry(planItemId, 3) {

    /**
     * Reports the name PlanItem instead of the data-class default PlanItem2, while listing every
     * constructor field.
     */
    override fun toString(): String =
        "PlanItem(planItemId=$planItemId, isFtux=$isFtux, disabled=$disabled, completed=$completed, " +
            "title=$title, body=$body, icon=$icon, metaData=$metaData)"
}
