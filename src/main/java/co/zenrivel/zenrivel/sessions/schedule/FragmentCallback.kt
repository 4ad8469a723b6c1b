package co.zenrivel.zenrivel.sessions.schedule

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import co.zenrivel.zenrivel.repositories.RecurringInterval
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.setFragmentResult

/**
 * The interval screen's observers and clicks, by kind: 0, 1 and 3 set the title, subtitle and time
 * title; 2, 5 and 7 show the weekly, biweekly (weekdays row) and monthly rows; 4 enables the
 * interval rows; 6 disables saving while loading; 8 marks the selected interval; 9 to 12 select
 * ONCE, WEEKLY, BIWEEKLY and MONTHLY; 13 saves; any other kind handles the exit state.
 */
class FragmentCallback(val fragment: ScheduleIntervalFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val binding = fragment.binding!!
        val model = fragment.model
        when (kind) {
            0 -> binding.titleText.text = (value as DisplayText).getText(fragment.requireContext())
            1 -> binding.subtitleText.text = (value as DisplayText).getText(fragment.requireContext())
            2 -> binding.weeklyRow.visibility = if (value == true) View.VISIBLE else View.GONE
            3 -> binding.timeTitle.text = (value as DisplayText).getText(fragment.requireContext())
            4 -> listOf(binding.dailyLabel, binding.weeklyLabel, binding.weekdaysLabel, binding.monthlyLabel)
                .forEach { it.isEnabled = value == true }
            5 -> binding.weekdaysRow.visibility = if (value == true) View.VISIBLE else View.GONE
            6 -> binding.saveButton.isEnabled = value != true
            7 -> binding.monthlyRow.visibility = if (value == true) View.VISIBLE else View.GONE
            8 -> {
                val selected = value as RecurringInterval?
                fragment.styleIntervalOption(RecurringInterval.ONCE, binding.dailyLabel, binding.dailyCheck, selected)
                fragment.styleIntervalOption(RecurringInterval.WEEKLY, binding.weeklyLabel, binding.weeklyCheck, selected)
                fragment.styleIntervalOption(RecurringInterval.BIWEEKLY, binding.weekdaysLabel, binding.weekdaysCheck, selected)
                fragment.styleIntervalOption(RecurringInterval.MONTHLY, binding.monthlyLabel, binding.monthlyCheck, selected)
            }
            9, 10, 11, 12 -> model.selectInterval(RecurringInterval.entries[kind - 9])
            13 -> model.exitEvent.value = ExitWithConfirmation(model.args.block, model.defaultInterval)
            else -> {
                // A confirmed exit hands the block and interval back to the schedule screen.
                if (value is ExitWithConfirmation) {
                    fragment.setFragmentResult(
                        "SCHEDULE_INTERVAL_REQUEST_CODE",
                        bundleOf("BLOCK_RESULT_KEY" to value.block, "INTERVAL_RESULT_KEY" to value.interval)
                    )
                }
                if (value != null) fragment.findNavController().popBackStack()
            }
        }
    }
}
