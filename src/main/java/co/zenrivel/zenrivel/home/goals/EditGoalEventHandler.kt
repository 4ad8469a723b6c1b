/*
 * Dispatches callbacks for the goal edit sheet, choosing behaviour by a fixed action id given at
 * construction rather than by the event's type. Each branch casts the untyped event to the type
 * that id expects, so a handler must be registered only where that type arrives, or the cast
 * throws ClassCastException. Picking a date is a round trip: a DateRequested state opens a
 * DateSelectorBottomSheet whose date callback is another instance with id 1, which writes the
 * chosen date into EditGoalViewModel.
 */
package co.zenrivel.zenrivel.home.goals

import android.os.Bundle
import androidx.core.content.ContextCompat
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.models.Goal
import co.zenrivel.zenrivel.utils.DisplayText
import app.ui.binding.GoalEditBinding
import java.util.Date

class EditGoalEventHandler(private val sheet: EditGoalBottomSheet, private val actionId: Int) : Function1<Any?, Unit> {
    override fun invoke(event: Any?) {
        when (actionId) {
            0 /* completionState */ -> {
                // LoginSuccess and CancelRequested only close the sheet; CloseRequested also
                // invokes viewModelFactory, if set, after dismissing.
                when (val state = event as CompletionState) {
                    is LoginSuccess -> sheet.dismiss()
                    is CloseRequested -> {
                        sheet.dismiss()
                        sheet.viewModelFactory?.invoke()
                    }
                    is CancelRequested -> sheet.dismiss()
                    is DateRequested -> {
                        // Takes the first component of DateRequested as the date to preselect,
                        // handed to the date sheet under COMPLETE_BY_DATE.
                        val (dateTime) = state

                        val dateSheet = DateSelectorBottomSheet()
                        dateSheet.arguments = Bundle().apply {
                            putSerializable("COMPLETE_BY_DATE", dateTime)
                        }
                        dateSheet.dateSelectedListener = EditGoalEventHandler(sheet, 1)
                        dateSheet.dismissListener = GoalsFragmentActions(sheet, 1)
                        dateSheet.show(sheet.parentFragmentManager, "DATE_SELECTOR_BOTTOM_SHEET_TAG")
                    }
                }
            }
            1 /* fillDate */ -> {
                val date: Date = event as Date
                val editVm = sheet.model as EditGoalViewModel
                // Keeps the raw date on the view model and publishes its formatted text; the
                // mapper's toDisplayText does the formatting.
                editVm.dueDate = date
                editVm.dueDateLiveData.value = editVm.goalItemMapper.toDisplayText(date)
            }
            2 /* backPressed */ -> {
                sheet.cancelCreate()
            }
            3 /* closeClicked */ -> {
                sheet.cancelCreate()
            }
            4 /* fillData */ -> {
                sheet.fillTitle(event as Goal)
            }
            5 /* fillDueDate */ -> {
                val dateText = event as DisplayText

                (sheet.binding!! as GoalEditBinding).helperText.text = dateText.getText(sheet.requireContext())
                val editVm = sheet.model as EditGoalViewModel
                val goalTitle = (sheet.binding!! as GoalEditBinding).goalEditText.text?.toString()
                // Sends the current title again, null when the field has no text, so the view
                // model recomputes the character count after the date text changes.
                editVm.updateCharacterCount(goalTitle)
            }
            6 /* saving */ -> {
                val saving: Boolean = event as Boolean

                (sheet.binding!! as GoalEditBinding).saveButton.setInProgress(saving)
            }
            else /* updateForm */ -> {
                // Any id above 6 lands here and expects a FormState. It supplies the counter text,
                // the counter's colour resource and whether save is enabled.
                val formState: FormState = event as FormState

                (sheet.binding!! as GoalEditBinding).characterCountText.text =
                    sheet.getString(R.string.character_count_text, formState.characterCount)
                (sheet.binding!! as GoalEditBinding).characterCountText.setTextColor(
                    ContextCompat.getColor(sheet.requireContext(), formState.characterCountTint)
                )
                (sheet.binding!! as GoalEditBinding).saveButton.isEnabled = formState.saveButtonEnabled
            }
        }
    }
}
