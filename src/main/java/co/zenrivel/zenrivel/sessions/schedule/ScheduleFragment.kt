/*
 * Runs the session-scheduling screen. It builds a ScheduleViewModel from serialized arguments,
 * inflates a nested scroll layout and hands the model to two child fragments. It then sends each
 * model LiveData to a callback tagged with an integer code. A fragment result listener lives from
 * onCreate to onDestroy, and the scroll view fades in when loading first finishes.
 */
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

class ScheduleFragment :
    LoadingFragment<NestedScrollBinding, ScheduleViewModel>() {

    internal lateinit var calendarFragment: ScheduleCalendarFragment

    lateinit var blocksFragment: BlocksFragment

    override fun createModel(): ScheduleViewModel {
        val bundle = getArgumentsOrEmpty()
        // On API 33 and above the typed getSerializable overload is used; older versions use the
        // untyped call with a safe cast, so a value of another type becomes null.
        val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable("ARGS_KEY", ScheduleArgs::class.java)
        } else {
            bundle.getSerializable("ARGS_KEY") as? ScheduleArgs
        }
        // If the arguments are missing or of the wrong type, args is null and this throws when the
        // model is created.
        return ScheduleViewModel(args!!)
    }

    override val pageName: PageName get() = PageName.SCHEDULE_SESSION

    override fun onCreate(savedInstanceState: Bundle?) {
        // It is registered in onCreate and removed in onDestroy, so it spans the fragment's
        // lifetime rather than one view's.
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
            // This runs on every view creation, after binding has been assigned.
            initializeViewModel<ScheduleViewModel>()
        }.root

    override fun onDestroy() {
        parentFragmentManager.clearFragmentResultListener("SCHEDULE_INTERVAL_REQUEST_CODE")
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupDebugDrawer(view)
        requireView().findViewById<RoundedButton>(R.id.btn_request_session).setOnClickListener(ScheduleClickListener(this, 0))

        // Both casts throw if the child fragment is absent or of another type, so the layout must
        // declare these ids.
        blocksFragment = childFragmentManager.findFragmentById(R.id.blocks_fragment) as BlocksFragment
        blocksFragment.scheduleManager = model

        calendarFragment = childFragmentManager.findFragmentById(R.id.calendar_view) as ScheduleCalendarFragment
        calendarFragment.schedule = model

        // An existing duration sheet, such as one restored after recreation, gets its listener
        // pointed back at this fragment; with no such sheet nothing happens.
        parentFragmentManager.findFragmentByTag("SESSION_DURATION_SELECTION_TAG")?.let {
            (it as SessionDurationSelectionBottomSheet).durationSelectionListener = ScheduleCallback(this, 8)
        }

        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so a
        // recreated view does not stack duplicates.
        model.header.observe(viewLifecycleOwner, ScheduleCallback(this, 0)::invoke)
        model.loading.observe(viewLifecycleOwner, ScheduleCallback(this, 9)::invoke)
        model.rescheduleDate.observe(viewLifecycleOwner, ScheduleCallback(this, 2)::invoke)
        model.selectedDate.observe(viewLifecycleOwner, ScheduleCallback(this, 3)::invoke)
        model.timeSlotsState.observe(viewLifecycleOwner, ScheduleCallback(this, 5)::invoke)
        model.selectDateEvent.observe(viewLifecycleOwner, ScheduleCallback(this, 11)::invoke)

        model.validationError.observe(viewLifecycleOwner, ScheduleCallback(this, 7)::invoke)
        model.unknownError.observe(viewLifecycleOwner, ScheduleErrorObserver(this, 0))
        model.networkError.observe(viewLifecycleOwner, ScheduleErrorObserver(this, 1))
        model.navigationEvent.observe(viewLifecycleOwner, ScheduleCallback(this, 10)::invoke)
        // Notice events share code 10 with navigation events, so the same callback branch handles
        // both.
        model.noticeEvent.observe(viewLifecycleOwner, ScheduleCallback(this, 10)::invoke)
    }

    /**
     * The binding!! assertion requires a live view when loading finishes.
     */
    override fun onLoadingFinished() = with(binding!!.scrollView) {
        if (visibility != View.VISIBLE) {
            clearAnimation()
            val anim: Animation = AlphaAnimation(0.0f, 1.0f)
            anim.duration = 200
            startAnimation(anim)
        }
        // The fade starts only on a change from hidden to visible, so later calls while already
        // visible do not replay it.
        visibility = View.VISIBLE
    }
}
