/*
 * Header entry in the plan list with the fixed id SECTION_HEADER and type 1, holding a title and
 * an optional completion date.
 */
package co.zenrivel.zenrivel.manage.plans.plan

import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs

data class SectionHeader(
    val isFtux: Boolean,
    val sectionTitle: DisplayText,
    val completionDate: DisplayTextResIdWithArgs?,
) : PlanEntry("SECTION_HEADER", 1)
