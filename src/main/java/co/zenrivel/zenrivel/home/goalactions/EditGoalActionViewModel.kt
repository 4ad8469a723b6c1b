/*
 * Holds the edit state of one goal action, or of a new one when goalAction is null, and exposes it
 * as LiveData for the sheet to observe. The init block seeds the fields from an existing action
 * and computes the first form state. Input changes go through updateFormState, and saving goes
 * through createOrUpdateGoalAction, which sets isSaving and posts a one-shot event to
 * dateSelectorEvents on success.
 */
package co.zenrivel.zenrivel.home.goalactions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import callbacks.CreateRetryCallback
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.home.goals.GoalItemMapper
import co.zenrivel.zenrivel.models.GoalAction
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.repositories.GoalActionsRepository
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.ServiceLocator2
import co.zenrivel.zenrivel.utils.launchWithErrorHandler
import java.util.Date
import app.lifecycle.SingleLiveEvent
import analytics.AnalyticsTracker

class EditGoalActionViewModel(val goalAction: GoalAction?, user: User) : BooleanViewModel() {

    val maxDescriptionLength = 500
    val maxNameLength = 90
    var completeBy: Date? = null
    val dateFormatter = GoalItemMapper()
    val goalActionLiveData = MutableLiveData<GoalAction?>()
    val dateSelectorEvents = SingleLiveEvent<GoalActionsItem>()
    val completeByText = MutableLiveData<DisplayText>()
    val isSaving = MutableLiveData<Boolean>()
    val formState = MutableLiveData<FormState>()
    val isOwner = MutableLiveData<Boolean>()
    val repository: GoalActionsRepository = ServiceLocator2.getService().goalActionsRepository
    val errorHandler: ErrorHandler = ResponseDefaults.errorHandler
    val analytics: AnalyticsTracker = tracking.analytics

    init {
        if (goalAction != null) {
            goalActionLiveData.value = goalAction
            completeByText.value = dateFormatter.toDisplayText(goalAction.completeBy)
            completeBy = goalAction.completeBy
            // isOwner is set only for an existing action; for a new one it stays unset.
            isOwner.value = goalAction.creator.id == user.id
            updateFormState(goalAction.title, goalAction.description)
        } else {
            updateFormState(null, null)
        }
    }

    /**
     * Counts trimmed lengths, with null counted as 0. Example: a 95-character title gives 95/90, a
     * red tint and a disabled save button; a 10-character title with a 600-character description
     * is green but still disabled.
     */
    fun updateFormState(title: String?, content: String?) {
        val titleCount = title?.trim()?.length ?: 0
        val contentCount = content?.trim()?.length ?: 0
        val characterCountTint = if (titleCount > maxNameLength) R.color.red else R.color.green
        val saveButtonEnabled = titleCount in 1..maxNameLength && contentCount <= maxDescriptionLength
        val characterCount = String.format("%s/%s", titleCount, maxNameLength)
        formState.value = FormState(saveButtonEnabled, characterCount, characterCountTint)
    }

    fun createOrUpdateGoalAction(title: String, description: String) {
        val request: suspend () -> Any?
        val eventName: String
        val event: GoalActionsItem
        if (goalAction != null) {
            request = {
                repository.updateGoalAction(goalAction.id,
                        title,
                        description,
                        completeBy)
            }
            // Update and create differ only in the request, the analytics event name and the event
            // posted after success.
            event = LoginErrorResult
            eventName = "GoalActionUpdated"
        } else {
            request = {
                repository.createGoalAction(title,
                        description,
                        completeBy)
            }
            event = DismissAndNotify
            eventName = "GoalActionCreated"
        }

        // Set before launching so the save button shows progress for the whole request.
        isSaving.value = true

        // On failure the block resets isSaving and rethrows, so launchWithErrorHandler still sees
        // the error; the retry callback keeps the same title and description.
        viewModelScope.launchWithErrorHandler(eventName, retry = CreateRetryCallback(this, 3, title, description),
                block = {
                    try {
                        request()
                    } catch (e: Throwable) {
                        isSaving.value = false
                        throw e
                    }
                    dateSelectorEvents.value = event
                },
                viewModel = this,
                errorHandler = errorHandler)
    }
}
