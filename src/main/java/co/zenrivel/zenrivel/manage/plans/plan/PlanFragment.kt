/*
 * Shows a development plan as a scrolling list under a styled toolbar, fading the list in and the
 * progress bar out once loading ends. onViewCreated wires toolbar clicks, the view model's
 * observable streams and the PlanAdapter callbacks to PlanFragmentAction and PlanActions objects.
 * Each of those objects holds this fragment and an integer code. planAdapter is lateinit and
 * assigned only in onViewCreated, so scrollToSchedule must not run before then. dispatch takes
 * deep-link payloads and hands them to the model.
 */
package co.zenrivel.zenrivel.manage.plans.plan

import androidx.recyclerview.widget.LinearLayoutManager
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.ui.dialogs.GenericDialog
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.ViewFader
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals
import app.ui.binding.PlanBinding
import views.setClickHandler
import app.models.EventHandler
import app.models.EventPayload
import app.lambda.DispatchLambda
import kotlin.jvm.internal.Ref

class PlanFragment :
    LoadingFragment<PlanBinding, PlanViewModel>(),
    EventHandler {

    lateinit var planAdapter: PlanAdapter

    override fun onLoadingFinished() {
        ViewFader.fadeOutGone(binding.progressBar)
        ViewFader.fadeInVisibleQuick(binding.planList)
    }

    override fun createModel(): PlanViewModel = PlanViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = PlanBinding.inflate(inflater, container, false)
        .also {
            // binding is assigned here, before the view model is initialized and before
            // onViewCreated reads it, and the root of this same binding becomes the fragment's
            // view.
            binding = it
            initializeViewModel<PlanViewModel>()
        }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(model) {
            // The model observes the view's lifecycle rather than the fragment's, so its lifecycle
            // callbacks follow the view being created and destroyed.
            viewLifecycleOwner.lifecycle.addObserver(this)

            binding.toolbar.c.setBackgroundResource(2131100625)
            // This converts 4dp to pixels for the screen density; for example, 4 × 2.0 gives 8px
            // on a display with density 2.0.
            binding.toolbar.c.elevation = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                AppGlobals.context().resources.displayMetrics
            )
            binding.toolbar.d.visibility = View.GONE

            binding.toolbar.f.setClickHandler(false, PlanFragmentAction(this@PlanFragment, 0))
            binding.toolbar.h.setClickHandler(false, PlanFragmentAction(this@PlanFragment, 5))
            planState.observe(viewLifecycleOwner, PlanFragmentAction(this@PlanFragment, 1))
            // The adapter takes five callback objects, each holding this fragment and a code that
            // selects what the callback does.
            planAdapter = PlanAdapter(
                PlanFragmentAction(this@PlanFragment, 7),
                PlanActions(this@PlanFragment, PlanActions.ACTION_SCHEDULE),
                PlanActions(this@PlanFragment, PlanActions.ACTION_ADD_MANAGE_CALENDAR),
                PlanActions(this@PlanFragment, PlanActions.ACTION_CLOSE_ADD_MANAGE_CALENDAR_BANNER),
                PlanActions(this@PlanFragment, 6)
            )

            binding.planList.adapter = planAdapter
            binding.planList.layoutManager = LinearLayoutManager(requireContext())
            userAvatar.observe(viewLifecycleOwner, PlanFragmentAction(this@PlanFragment, 6))
            popoverEvent.observe(viewLifecycleOwner, PlanFragmentAction(this@PlanFragment, 2))
            celebrationEvent.observe(viewLifecycleOwner, PlanFragmentAction(this@PlanFragment, 3))
            navigationEvent.observe(viewLifecycleOwner, PlanFragmentAction(this@PlanFragment, 4))

            // A dialog restored by childFragmentManager after recreation comes back without its
            // lambda callback, so the scroll callback is attached again here. A fragment of
            // another type stored under this tag would fail the cast.
            val mustScheduleSessionDialog = childFragmentManager
                .findFragmentByTag("MUST_SCHEDULE_SESSION_DIALOG_TAG")
            if (mustScheduleSessionDialog != null) {
                (mustScheduleSessionDialog as GenericDialog).setCallbacks({ scrollToSchedule() })
            }
        }
    }

    override fun dispatch(action: EventPayload) {
        val viewModel = model
        // Only PlanItemDeeplinkAction payloads are accepted; any other payload type throws
        // ClassCastException at this cast.
        val deeplinkAction = action as PlanItemDeeplinkAction
        with(viewModel) {
            // The item is always stored, but it is opened right away only when manageState is
            // already non-null; otherwise it stays in selectedItem.
            selectedItem = deeplinkAction
            if (manageState != null) {
                openPlanItem(deeplinkAction)
            }
        }
    }

    override val pageName: PageName? get() = PageName.MANAGE_DEVELOPMENT_PLAN

    /** Scrolls the plan to its first session row, where sessions are scheduled. */
    fun scrollToSchedule() {
        // indexOfFirst returns -1 when the list has no SessionItem, and then no scroll happens;
        // for a list of header, goal and session it returns 2.
        val position = planAdapter.currentList.indexOfFirst { it is SessionItem }
        if (position >= 0) binding.planList.smoothScrollToPosition(position)
    }

    /** The tour's second step: stored as the member's step, with its popover over [view]. */
    fun highlightView(view: View) {
        DispatchLambda(25, this, Ref.ObjectRef<View?>().apply { element = view }).invoke()
    }

    /**
     * Passes the tooltip result straight to the model without any handling here.
     */
    fun onAiCoachingTooltipDismissed(tryNowClicked: Boolean) = model.onAiCoachingTooltipDismissed(tryNowClicked)
}
