/*
 * Bundles the session option, pageable activity source, optional schedule items and today items
 * that mode 0 of CoachingDetailsHandler reads.
 */
package co.zenrivel.zenrivel.coaching.details

import co.zenrivel.zenrivel.models.ScheduleItem
import co.zenrivel.zenrivel.models.SessionOption
import co.zenrivel.zenrivel.models.TodayItem
import co.zenrivel.zenrivel.utils.data.PageableDataSource

data class CombinedData(val sessionOption: SessionOption, val pageableData: PageableDataSource, val scheduleItems: List<ScheduleItem>?, val todayItems: List<TodayItem>)
