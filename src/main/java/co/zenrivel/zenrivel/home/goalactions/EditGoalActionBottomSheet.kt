/*
 * A bottom sheet for creating or editing a goal action. It inflates its layout under a fixed light
 * theme and builds its view model from a GoalAction and a User serialized into its arguments. Text
 * watchers, click listeners and LiveData observers connect the view to that model, and each one
 * picks its behaviour from an integer code. Back press, dialog cancel and the close icon all go
 * through cancelCreation, which sends a value through dateSelectorEvents instead of dismissing the
 * sheet directly. keyboardUtil lives from onViewCreated until onDestroyView.
 */
package co.zenrivel.zenrivel.home.goalactions

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import adapters.FunctionObserver
import androidx.appcompat.view.ContextThemeWrapper
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.GoalActionCreateCanceled
import co.zenrivel.zenrivel.analytics.events.UserRole
import co.zenrivel.zenrivel.models.GoalAction
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.ui.mvvm.LoadingBottomSheet
import co.zenrivel.zenrivel.utils.argumentsBundle
import com.google.android.gms.internal.mlkit_vision_face_bundled.h6_2
import databinding.EditGoalActionBinding
import extensions.bindClick
import keyboard.KeyboardUtil
import tracking.track

class EditGoalActionBottomSheet : LoadingBottomSheet<EditGoalActionBinding, EditGoalActionViewModel>() {

    /**
     * Assigned in onViewCreated and read in onDestroyView, so it must be set before any view is
     * destroyed.
     */
    lateinit var keyboardUtil: KeyboardUtil

    /**
     * Called after a new action has been saved and the sheet dismissed.
     */
    var onDismissed: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The listener wraps the same dialog it is attached to, so it runs each time that
            // dialog is shown.
            setOnShowListener(BottomSheetShowListener(this))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Cloning the inflater with a ContextThemeWrapper applies ZenriVel_V2_Theme_Light to this
        // layout whatever the host activity's theme is.
        binding = EditGoalActionBinding.inflate(
            inflater.cloneInContext(
                ContextThemeWrapper(
                    activity, R.style.ZenriVel_V2_Theme_Light
                )
            ),
            container,
            false
        )
        initializeViewModel<EditGoalActionViewModel>()

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        keyboardUtil.removeListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog.let {
            // Only a ComponentDialog gets the back and cancel hooks, and the back callback is tied
            // to viewLifecycleOwner, so it is dropped with the view.
            if (it is ComponentDialog) {
                it.onBackPressedDispatcher.addCallback(viewLifecycleOwner) { cancelCreation() }
                it.setOnCancelListener { cancelCreation() }
            }
        }
        keyboardUtil = KeyboardUtil(requireActivity(), binding!!.root)
        with(binding!!) {
            // One watcher class serves both fields, with 0 for the name and 1 for the description;
            // each watcher receives both views.
            actionNameText.addTextChangedListener(GoalActionTextWatcher(this@EditGoalActionBottomSheet, actionNameText, descriptionText, 0))
            descriptionText.addTextChangedListener(GoalActionTextWatcher(this@EditGoalActionBottomSheet, actionNameText, descriptionText, 1))
            // An empty array removes every InputFilter from the name field.
            actionNameText.setFilters(arrayOfNulls<InputFilter>(0))
            actionNameText.imeOptions = EditorInfo.IME_ACTION_NEXT
            // setRawInputType sets the multi-line flag without changing the key listener, so text
            // can wrap while the keyboard still offers Next.
            actionNameText.setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
            h6_2.d(descriptionText)
        }
        // The integer selects the action: 1 for save, 0 for the complete-by button.
        binding!!.saveButton.setOnClickListener(GoalActionClickListener(this, 1))
        binding!!.completeByButton.setOnClickListener(GoalActionClickListener(this, 0))

        binding!!.actionBarCloseIcon.bindClick(false) { cancelCreation() }
        with(model) {
            isSaving.observe(viewLifecycleOwner, FunctionObserver(EditGoalActionCallback(this@EditGoalActionBottomSheet, 0), 0))
            formState.observe(viewLifecycleOwner, FunctionObserver(EditGoalActionCallback(this@EditGoalActionBottomSheet, 1), 0))
            isOwner.observe(viewLifecycleOwner, FunctionObserver(EditGoalActionCallback(this@EditGoalActionBottomSheet, 2), 0))
            // Results and the date selector request; a result closes the sheet, including the
            // cancel value set in cancelCreation.
            dateSelectorEvents.observe(viewLifecycleOwner, FunctionObserver(EditGoalActionCallback(this@EditGoalActionBottomSheet, 5), 0))
            goalActionLiveData.observe(viewLifecycleOwner, FunctionObserver(EditGoalActionCallback(this@EditGoalActionBottomSheet, 7), 0))
            completeByText.observe(viewLifecycleOwner, FunctionObserver(EditGoalActionCallback(this@EditGoalActionBottomSheet, 8), 0))
        }
        // With null, the title resolves to "", so the sheet starts in the create caption with both
        // fields empty.
        bindGoalAction(null)
    }

    override fun createModel(): EditGoalActionViewModel {
        val arguments = argumentsBundle()
        // On API 33+ the typed getSerializable is used, and older versions use a safe cast. The
        // goal action may be null, but a missing or wrongly typed user throws at the !!.
        return EditGoalActionViewModel((if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments.getSerializable("ARGS_KEY_GOAL_ACTION", GoalAction::class.java) else arguments.getSerializable("ARGS_KEY_GOAL_ACTION") as? GoalAction), (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments.getSerializable("ARGS_KEY_USER", User::class.java) else arguments.getSerializable("ARGS_KEY_USER") as? User)!!)
    }

    fun cancelCreation() {
        val model = model
        // The event is always recorded with UserRole.MEMBER, whatever the user's actual role.
        model.analytics.track(GoalActionCreateCanceled(UserRole.MEMBER))
        // This relies on the dateSelectorEvents observer in onViewCreated to dismiss the sheet.
        model.dateSelectorEvents.value = LoginNotAllowedInfo
    }

    fun bindGoalAction(goalAction: GoalAction?) {
        val title = goalAction?.title.orEmpty()
        // A null goal action, a null title and an empty title all give the create caption. A title
        // such as "Walk" gives the edit caption.
        binding!!.tvTitle.setText(if (title.isEmpty()) R.string.new_goal_action_bottom_sheet_create_cta_caption else R.string.goal_action_bottom_sheet_edit_cta_caption)
        binding!!.actionNameText.setText(title)
        binding!!.descriptionText.setText(goalAction?.description)
        // Focus the name field and bring up the keyboard once the sheet is shown.
        binding!!.actionNameText.postDelayed({
            // The binding is read again after the 200 ms delay because the view may have been
            // destroyed by then, in which case nothing happens.
            val actionNameText = binding?.actionNameText ?: return@postDelayed
            actionNameText.requestFocus()
            // If the fragment has no activity, the safe calls skip the keyboard request.
            val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.showSoftInput(actionNameText, 0)
        }, 200L)
    }
}
