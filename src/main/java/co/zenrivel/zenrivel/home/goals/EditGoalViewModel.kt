package co.zenrivel.zenrivel.home.goals

import co.zenrivel.zenrivel.utils.ServiceLocator2
import analytics.Analytics
import analytics.Analytics2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.models.Goal
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.ServiceLocator
import co.zenrivel.zenrivel.utils.launchWithErrorHandler
import app.lifecycle.SingleLiveEvent
import java.util.Date

/**
 * Manages user input and saves changes on save goal. Infers "loading" states and error handling.
 */
class EditGoalViewModel(val goal: Goal?) : BooleanViewModel() {
    /**
     * Creates and updates goals.
     */
    private val goalRepository = ServiceLocator2.getService().goalsRepository

    /**
     * Formats the due date for display
     */
    internal val goalItemMapper = GoalItemMapper()

    /**
     * Used to display errors.
     */
    private val errorHandler = ResponseDefaults.errorHandler

    /**
     * Allows tracking user actions
     */
    internal val analytics: Analytics = Analytics2.analytics

    /**
     * Maximum number of characters allowed in a goal title
     */
    private val maxTitleLength = 90

    /**
     * The current goal to display
     */
    val goalLiveData = MutableLiveData<Goal?>()

    /**
     * Display text for the goal's due date
     */
    val dueDateLiveData = MutableLiveData<DisplayText>()

    /**
     * One-shot UI events
     */
    val events = SingleLiveEvent<Any>()

    /**
     * Set once a save has been started
     */
    val saving = MutableLiveData<Boolean>()

    /**
     * Controls the character count with dynamic text colors and max ranges
     */
    val characterCountState = MutableLiveData<FormState>()

    /**
     * The day this goal is due. Will be applied to goal requests that are created from this screen.
     */
    var dueDate: Date? = null

    init {
        // Editing seeds the title count, due date text and due date; a new goal starts at "0/90"
        // with save disabled.
        if (goal != null) {
            goalLiveData.value = goal
            dueDateLiveData.value = goalItemMapper.toDisplayText(goal.completeBy)
            dueDate = goal.completeBy

            updateCharacterCount(goal.title)
        }
        else {
            updateCharacterCount(null)
        }
    }

    /**
     * Save the new or existing goal based on [goal]
     */
    fun saveGoal(text: String) {
        // Set before the request is launched.
        saving.value = true

        // An existing goal updates its text only; dueDate is sent only when creating.
        if (goal != null) {
            viewModelScope.launchWithErrorHandler(
                UPDATE_GOAL_TEXT,
                retry = SaveGoalCallback(this, text, 0),
                viewModel = this,
                errorHandler = errorHandler,
                // A failed save stops the button's progress, so the member can save again.
                handleCancellation = { saving.value = false }
            ) {
                goalRepository.updateGoal(goal.id, text, goal.completeBy)
                // Saved: the sheet closes and the goals list picks up the change.
                events.value = CloseRequested
            }

            // Returning here keeps an existing goal from also being created.
            return
        }

        viewModelScope.launchWithErrorHandler(
            CREATE_GOAL_TEXT,
            retry = SaveGoalCallback(this, text, 1),
            viewModel = this,
            errorHandler = errorHandler,
            handleCancellation = { saving.value = false }
        ) {
            goalRepository.createGoal(text, dueDate)
            events.value = CloseRequested
        }
    }

    /**
     * Update the character count text, color and save button state.
     */
    fun updateCharacterCount(text: String?) {
        // Text is trimmed before counting, so "  hi " counts as 2 and a blank title cannot be
        // saved.
        val trimmed = text?.trim()?.toString().orEmpty()

        // Valid lengths are 1 through 90 after trimming; 0 or 91 and above disable save.
        val hasValidLength = trimmed.length in (1..maxTitleLength)
        val characterCount = trimmed.length.toString()
        // For example, 12 characters gives "12/90".
        val countText = String.format("%s/%s", characterCount, maxTitleLength)
        // Only over-limit text turns the count wine; empty text keeps the secondary color even
        // though save is disabled.
        val tint = when {
            trimmed.length > maxTitleLength -> R.color.wine
            else -> R.color.text_secondary
        }

        characterCountState.value = FormState(hasValidLength, countText, tint)
    }

    companion object {
        /**
         * Request tags passed to launchWithErrorHandler.
         */
        private const val UPDATE_GOAL_TEXT = "GoalUpdate"
        private const val CREATE_GOAL_TEXT = "GoalCreate"
    }
}
