package co.zenrivel.zenrivel.sessions.schedule

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.navigation.fragment.findNavController
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.fragments.BlocksFragment
import co.zenrivel.zenrivel.fragments.ScheduleCalendarFragment
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import co.zenrivel.zenrivel.utils.setFragmentResultListener
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton
import app.ui.binding.NestedScrollBinding
import java.util.Date
import java.util.Optional

class ScheduleFragment :
    LoadingFragment<NestedScrollBinding, ScheduleViewModel>() {

    lateinit var calendarFragment: ScheduleCalendarFragment

    lateinit var blocksFragment: BlocksFragment

    override fun createModel(): ScheduleViewModel {
        val bundle = getArgumentsOrEmpty()
        // API 33 adds the typed getSerializable; older levels use the untyped call and a safe
        // cast, which gives null on a wrong type.
        val args = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getSerializable("ARGS_KEY", ScheduleArgs::class.java)
        } else {
            bundle.getSerializable("ARGS_KEY") as? ScheduleArgs
        }
        // Throws when the arguments hold no ScheduleArgs under "ARGS_KEY", so every caller must
        // supply it.
        return ScheduleViewModel(args!!)
    }

    override val pageName: PageName get() = PageName.SCHEDULE_SESSION

    override fun onCreate(savedInstanceState: Bundle?) {
        setFragmentResultListener(
            "SCHEDULE_INTERVAL_REQUEST_CODE",
            TimeSelectedResultListener(this),
        )
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = NestedScrollBinding.inflate(inflater, container, false)
        .also {
            binding = it
            initializeViewModel<ScheduleViewModel>()
        }.root

    override fun onDestroy() {
        // Uses the same key registered in onCreate; a different key would leave that listener in
        // place.
        parentFragmentManager.clearFragmentResultListener("SCHEDULE_INTERVAL_REQUEST_CODE")
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupDebugDrawer(view)
        requireView().findViewById<RoundedButton>(R.id.btn_request_session).setOnClickListener {
            model.requestNewSession()
        }

        // These child fragments come from the inflated layout, so this must run after
        // onCreateView. A missing id makes the cast throw.
        blocksFragment = childFragmentManager.findFragmentById(R.id.blocks_fragment) as BlocksFragment
        blocksFragment.scheduleManager = model

        calendarFragment = childFragmentManager.findFragmentById(R.id.calendar_view) as ScheduleCalendarFragment
        calendarFragment.schedule = model

        // A sheet the fragment manager restores after recreation comes back without its listener,
        // so it is reattached here to the current model. The cast throws if another fragment uses
        // this tag.
        parentFragmentManager.findFragmentByTag("SESSION_DURATION_SELECTION_TAG")?.let {
            (it as SessionDurationSelectionBottomSheet).durationSelectionListener = { hour, minute ->
                model.confirmAppointment(hour, minute)
            }
        }

        model.loading11.observe(viewLifecycleOwner, ::onLoadingChanged)
        model.header.observe(viewLifecycleOwner, ::onHeaderReceived)
        model.canReschedule.observe(viewLifecycleOwner) { showReschedule() }
        model.selectedDate.observe(viewLifecycleOwner, ::onFetchSelectedDate)
        model.rescheduleDate.observe(viewLifecycleOwner, ::onFetchRescheduleDate)
        model.coachAssignmentState.observe(viewLifecycleOwner, ::onFetchCoachAssignmentState)
        model.timeSlotsState.observe(viewLifecycleOwner, ::onFetchTimeSlots)
        model.emptyState.observe(viewLifecycleOwner, ::onFetchEmptyState)

        model.validationError.observe(viewLifecycleOwner, ::onValidationError)
        model.unknownError.observe(viewLifecycleOwner) { showUnknownError() }
        model.networkError.observe(viewLifecycleOwner) { showErrorSnackBar(R.string.error_network) }
        model.navigationEvent.observe(viewLifecycleOwner, ::onNavigation)
        model.noticeEvent.observe(viewLifecycleOwner, ::onNoticeRequested)
    }

    private fun onHeaderReceived(header: ScheduleHeaderModel) = with(binding!!) {
        setupHeader(header)
    }

    private fun onValidationError(it: ValidationState?) {
        if (it != null) {
            showErrorSnackBar(it.getMessage(binding!!.root.context))
            // LiveData replays its last value to a new observer, so consuming it stops the same
            // error from showing again after the view is recreated.
            model.consumeValidationError()
        }
    }

    /**
     * An empty Optional leaves the reschedule state unchanged.
     */
    private fun onFetchSelectedDate(date: Optional<Date>) = date.ifPresent { updateCurrentRescheduleState(it) }

    private fun onFetchRescheduleDate(it: Optional<Date>?) = it?.ifPresent { showRescheduleState(it) }

    private fun showReschedule() {
        model.fetchRescheduleDate()
        displayScrollTarget(model.state)
    }

    private fun onFetchCoachAssignmentState(it: CoachAssignmentState?) {
        if (it != null) {
            showCoachAssignmentState(it)
        }
    }

    private fun onFetchTimeSlots(it: Optional<TimeSlotsModel>?) {
        it?.ifPresent(::showScheduledState)
    }

    private fun onFetchEmptyState(it: EmptyScheduleState?) = it?.let { state ->
        showEmptyScheduleState(state)
        displayScrollTarget(model.state)
    }

    /**
     * The 200 ms fade from alpha 0 to 1 runs only when the view is not already visible. Visibility
     * is still set every time.
     */
    override fun onLoadingFinished() = with(binding!!.scrollView) {
        if (visibility != View.VISIBLE) {
            clearAnimation()
            val anim: Animation = AlphaAnimation(0.0f, 1.0f)
            anim.duration = 200
            startAnimation(anim)
        }
        visibility = View.VISIBLE
    }

    private fun onNoticeRequested(it: ScheduleNotice?) = with(binding!!) {
        when (it) {
            is DummyPopupNotice -> showPopup(it)
            is DummySnackBarNotice -> showSnackBar(it)
        }
        // Marks the notice as handled so a replayed value is not shown twice.
        model.noticePresented()
    }

    private fun onNavigation(it: NavigationCommand?) {
        when (it) {
            is RequestSessionDuration -> requestSessionDurationSelection(it)
            is BackNavigationCommand -> findNavController().popBackStack()
            is Finish -> findNavController().popBackStack()
            is AssistanceEvent -> startFragment(it.assistEvent.action, it.assistEvent.extras, it.assistEvent.resultCode)
            is NoNavigation -> Unit // do nothing
            null -> Unit // do nothing
        }
    }
}
