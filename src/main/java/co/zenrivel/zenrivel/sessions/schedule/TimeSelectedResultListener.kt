/*
 * Takes a result Bundle holding a selected Block and RecurringInterval and hands the block's start
 * time and the interval to ScheduleViewModel.timeSelected. It then clears the selection in the
 * fragment's blocks list. Its (String, Bundle) -> Unit shape matches a fragment result callback,
 * and requestKey is ignored.
 */
package co.zenrivel.zenrivel.sessions.schedule

import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.models.Block
import co.zenrivel.zenrivel.repositories.RecurringInterval

class TimeSelectedResultListener(
    private val scheduleFragment: ScheduleFragment,
) : (String, Bundle) -> Unit {
    override fun invoke(
        requestKey: String,
        result: Bundle,
    ) {
        val scheduleViewModel: ScheduleViewModel = scheduleFragment.model as ScheduleViewModel
        // On API 33 and above, the typed getSerializable is used. Older versions use the untyped
        // call with a safe cast. In both cases, a missing or wrongly typed value becomes null, and
        // !! then throws.
        val block: Block = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result.getSerializable("BLOCK_RESULT_KEY", Block::class.java)
        } else {
            result.getSerializable("BLOCK_RESULT_KEY") as? Block
        })!!
        val interval: RecurringInterval = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result.getSerializable("INTERVAL_RESULT_KEY", RecurringInterval::class.java)
        } else {
            result.getSerializable("INTERVAL_RESULT_KEY") as? RecurringInterval
        })!!
        scheduleViewModel.timeSelected(block.startsAt, interval)
        // NO_POSITION removes the highlight. notifyDataSetChanged redraws every row, because the
        // previously selected position is not tracked here.
        scheduleFragment.blocksFragment.adapter.let { adapter ->
            adapter.selectedPosition = RecyclerView.NO_POSITION
            adapter.notifyDataSetChanged()
        }
    }
}
