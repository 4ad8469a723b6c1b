/*
 * Holds a list header row, view type 0, with an optional subheading and a flag for
 * schedule-and-replay info.
 */
package co.zenrivel.zenrivel.coaching.plan.group.cohort

import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.DisplayTextResId

data class Header(
  val header: DisplayTextResId,
  val subHeader: DisplayText? = null,
  val showScheduleReplayInfo: Boolean = false,
) : CohortListItem(0)
