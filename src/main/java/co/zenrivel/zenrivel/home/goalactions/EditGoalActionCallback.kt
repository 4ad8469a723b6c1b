/*
 * Runs one of several sheet callbacks, chosen by the kind fixed at construction, and casts the
 * single argument to the type that kind expects, so a wrong pairing throws ClassCastException.
 * Kinds 0 to 2 copy view-model state into the binding, 3 stores a picked date, 4 and 6 cancel
 * creation, 5 handles sheet events, 7 binds a goal action and any other kind shows completion-date
 * text. Most branches read the binding with !!, so these need the sheet's view to exist.
 */
package co.zenrivel.zenrivel.home.goalactions

import android.os.Bundle
import androidx.core.content.ContextCompat
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.home.goals.DateSelectorBottomSheet
import co.zenrivel.zenrivel.models.GoalAction
import co.zenrivel.zenrivel.utils.DisplayText
import java.util.Date

/** Observer and listener callbacks of [EditGoalActionBottomSheet]; [kind] selects which one. */
class EditGoalActionCallback(private val sheet: EditGoalActionBottomSheet, private val kind: Int) : (Any?) -> Any {
    override fun invoke(p0: Any?): Any {
        val sheet = this.sheet
        when (kind) {
            0 -> {
                sheet.binding!!.saveButton.setInProgress((p0) as Boolean)
            }
            1 -> {
                val it = p0 as FormState
                with (sheet.binding!!) {
                    characterCount.text = sheet.getString(R.string.goal_action_character_count, it.characterCount)
                    characterCount.setTextColor(ContextCompat.getColor(sheet.requireContext(), it.characterCountTint));
                    saveButton.isEnabled = it.saveButtonEnabled
                }
            }
            2 -> {
                sheet.binding!!.completeByButton.isEnabled = (p0) as Boolean
            }
            3 -> {
                // Sets both the raw date used when saving and its formatted text in
                // completeByText.
                val date = (p0) as Date
                sheet.model.let {
                    it.completeBy = date;
                    it.completeByText.value = (it.dateFormatter.toDisplayText(date))
                }
            }
            4 -> {
                sheet.cancelCreation()
            }
            5 -> {
                // There is no else branch, so other event types do nothing; only DismissAndNotify
                // also calls onDismissed after dismissing.
                when (val event = (p0) as GoalActionsItem) {
                    is LoginErrorResult -> {
                        sheet.dismiss()
                    }
                    is DismissAndNotify -> {
                        sheet.dismiss()
                        sheet.onDismissed?.invoke()
                    }
                    is LoginNotAllowedInfo -> {
                        sheet.dismiss()
                    }
                    is PermissionFactories -> {
                        // Opens the date picker seeded with the event's date; a picked date goes
                        // back through a kind 3 callback, which stores it on the view model.
                        DateSelectorBottomSheet().apply {
                            arguments = Bundle().apply { putSerializable("COMPLETE_BY_DATE", event.date) }
                            dateSelectedListener = { EditGoalActionCallback(sheet, 3).invoke(it) }
                            dismissListener = GoalActionsCallback(sheet, 1)
                        }.show(sheet.parentFragmentManager, "DATE_SELECTOR_BOTTOM_SHEET_TAG")
                    }
                }
            }
            6 -> {
                sheet.cancelCreation()
            }
            7 -> {
                sheet.bindGoalAction((p0) as GoalAction)
            }
            else -> {
                sheet.binding!!.completeByButton.let {
                    it.text = ((p0) as DisplayText).getText(sheet.requireContext())
                    // Recomputes the form state from the current input text after the label
                    // changes.
                    sheet.model.updateFormState(sheet.binding!!.actionNameText.text?.toString(), sheet.binding!!.descriptionText.text?.toString())
                }
            }
        }
        // Every kind returns Unit so the object fits the (Any?) -> Any function type.
        return Unit
    }
}
