/*
 * Shows a bottom sheet for writing a new goal or editing an existing one. createModel reads an
 * optional Goal from the fragment arguments and hands it to EditGoalViewModel, and pageName reads
 * the same argument to report GOAL_CREATE when it is absent and GOAL_EDIT otherwise. onCreateView
 * inflates the themed layout and binds the view model. onViewCreated then wires back and cancel
 * handling, text and click listeners, and observers on the model's LiveData, and each of these
 * goes through EditGoalEventHandler with its own index. The keyboard helper created in
 * onViewCreated is released in onDestroyView, so those two steps stay paired.
 */
package co.zenrivel.zenrivel.home.goals

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.appcompat.view.ContextThemeWrapper
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.GoalCreateCanceled
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.analytics.events.UserRole
import co.zenrivel.zenrivel.assessments.micro.BundleArgsExtractor
import co.zenrivel.zenrivel.models.Goal
import co.zenrivel.zenrivel.ui.mvvm.LoadingBottomSheet
import co.zenrivel.zenrivel.utils.AppExtensions
import com.google.android.gms.internal.mlkit_vision_face_bundled.h6_2
import app.ui.binding.GoalEditBinding
import keyboard.KeyboardUtil
import views.ViewUtils2
import tracking.track
import co.zenrivel.zenrivel.activities.rating.FunctionObserverAdapter
import java.io.Serializable

class EditGoalBottomSheet : LoadingBottomSheet<GoalEditBinding, EditGoalViewModel>() {
    var viewModelFactory: GoalsFragmentActions? = null
    /**
     * Assigned only in onViewCreated and read in onDestroyView, so it must be initialized before
     * the view is torn down.
     */
    lateinit var keyboardUtil:KeyboardUtil


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =  super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(ExpandBottomSheetListener(dialog))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        // Inflating through a cloned inflater wrapped in BottomSheetDialogTheme makes the layout
        // resolve theme attributes from that style instead of from the host activity's theme.
        val contextThemeWrapper: Context = ContextThemeWrapper(activity, R.style.BottomSheetDialogTheme)
        val cloneInContext = inflater.cloneInContext(contextThemeWrapper)
        val view = cloneInContext.inflate(R.layout.goal_edit, group, false)
        
        binding = GoalEditBinding.bind(view)
        // The binding is assigned before initializeViewModel runs, and onViewCreated later reads
        // the same binding through binding!!.
        initializeViewModel<EditGoalViewModel>()

        return binding!!.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        keyboardUtil.removeListener()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? ComponentDialog)?.let {
            val callback = EditGoalEventHandler(this,2)
            it.onBackPressedDispatcher.addCallback(viewLifecycleOwner) { callback(null) }
            it.setOnCancelListener(EditGoalCancelListener(this))
        }

        // Add listener so if layout is updated we can respond to keyboard open / close
        keyboardUtil = KeyboardUtil(requireActivity(), binding!!.root)

        // Setup the edittext watcher
        binding!!.goalEditText.addTextChangedListener(EditGoalTextWatcher(this))

        h6_2.d(binding!!.goalEditText)
        binding!!.primaryButton.setOnClickListener(EditGoalClickListener(this,0))
        binding!!.saveButton.setOnClickListener(EditGoalClickListener(this, 1))


        ViewUtils2.setClickHandler(
            binding!!.progress,
            false,
            EditGoalEventHandler(this,3)
        )

        // Each LiveData source is wrapped in FunctionObserverAdapter around EditGoalEventHandler,
        // and the handlers differ only by their index: 4, 5, 6, 7 and 0. Observing with
        // viewLifecycleOwner stops delivery after onDestroyView.
        model.goalLiveData.observe(viewLifecycleOwner,
            FunctionObserverAdapter(EditGoalEventHandler(this,4), 0)
        )
        model.dueDateLiveData.observe(viewLifecycleOwner,
            FunctionObserverAdapter(EditGoalEventHandler(this,5), 0)
        )
        
        model.loading.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter(EditGoalEventHandler(this, 6), 0)
        )
        model.characterCountState.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter(EditGoalEventHandler(this,7), 0)
        )
        model.events.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter(EditGoalEventHandler(this,0), 0)
        )

        // Passing null leaves the field empty and still queues the delayed keyboard request.
        fillTitle(null)
    }


    private fun openKeyboard() {
        binding!!.goalEditText.postDelayed(DeferredGoalAction(this, 0), 200L)
    }

    override fun createModel(): EditGoalViewModel {
        val bundle = AppExtensions.requireArgs(this)
        // On API 33 (TIRAMISU) and later the argument is read through BundleArgsExtractor. Older
        // versions use the untyped getSerializable under "ARGS_KEY" with an as? cast, so a missing
        // or non-Goal value becomes null.
        val serializable: Serializable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BundleArgsExtractor.getGoalArg(bundle)
        } else {
            bundle.getSerializable("ARGS_KEY") as? Goal
        }
        // A null goal stands for creating a new goal, and pageName maps that same null to
        // GOAL_CREATE.
        val goal = serializable as Goal?
        return EditGoalViewModel(goal)
    }

    /**
     * The arguments are re-read on every access instead of being cached. The version branch here
     * mirrors createModel, so both agree on whether the sheet creates or edits.
     */
    override val pageName: PageName
        get() {
            val bundle = AppExtensions.requireArgs(this)
            val serializable: Serializable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BundleArgsExtractor.getGoalArg(bundle)
            } else {
                bundle.getSerializable("ARGS_KEY") as? Goal
            }
            return if (serializable == null) {
                PageName.GOAL_CREATE
            } else {
                PageName.GOAL_EDIT
            }
        }

    /**
     * Logs the cancel with the MEMBER role, then sets CancelRequested on model.events, which
     * reaches the observer registered with index 0. LiveData.value must be set on the main thread.
     */
    fun cancelCreate() {
        model.analytics.track(GoalCreateCanceled(UserRole.MEMBER))
        model.events.value = CancelRequested
    }




    /**
     * Every call also schedules the keyboard 200 ms later through DeferredGoalAction, including
     * the first call with null. A null goal or null title clears the field.
     */
    fun fillTitle(text: Goal?) {
        binding!!.goalEditText.setText(text?.title)
        this@EditGoalBottomSheet.openKeyboard()

    }
}
