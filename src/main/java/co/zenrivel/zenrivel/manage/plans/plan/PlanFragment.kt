package co.zenrivel.zenrivel.manage.plans.plan

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.ui.dialogs.GenericDialog
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.ViewFader
import com.google.android.gms.internal.mlkit_vision_face_bundled.S5_2
import app.ui.binding.PlanBinding
import extensions.setSafeClickListener
import app.models.EventHandler
import app.models.EventPayload

class PlanFragment :
    LoadingFragment<PlanBinding, PlanScreenViewModel>(),
    EventHandler {

    lateinit var planAdapter: PlanAdapter

    override fun onLoadingFinished() {
        ViewFader.fadeOutGone(binding.progressBar)
        ViewFader.fadeInVisibleQuick(binding.planList)
    }

    override fun createModel(): PlanScreenViewModel = PlanScreenViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = PlanBinding.inflate(inflater, container, false)
        .also {
            viewBinding = it
            initializeViewModel<PlanScreenViewModel>()
        }
        .root

    /**
     * Model callbacks follow the view lifecycle, so they stop when the view is destroyed even
     * while the fragment is kept on the back stack.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(model) {
            viewLifecycleOwner.lifecycle.addObserver(this)

            binding.toolbar.c.setBackgroundResource(2131100625)
            // Converts 4dp to pixels for the current density. For example, at density 2.0 this
            // gives 8px.
            binding.toolbar.c.elevation = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                S5_2.a().resources.displayMetrics
            )
            binding.toolbar.d.visibility = View.GONE

            // If the parent is not a PlansContainerFragment, the tap does nothing.
            binding.toolbar.f.setSafeClickListener(false) {
                (parentFragment as? PlansContainerFragment)?.openPlanOptions(true)
            }
            binding.toolbar.h.setSafeClickListener(false) {
                openPlan(true)
            }
            // LiveData only delivers once the view lifecycle is started, which is after
            // planAdapter is assigned below.
            agenda.observe(viewLifecycleOwner, ::setData)
            planAdapter = PlanAdapter(
                { contentUrn -> toggleListContent(contentUrn) },
                { item -> onPlanItemActionEnabled(item) },
                { item -> onPlanItemActionDisabled(item) },
                { item -> onScheduleSession(item) },
                { item -> onCheckOutResource(item) }
            )

            binding.planList.adapter = planAdapter
            headerState.observe(viewLifecycleOwner, ::updateHeaderState)
            celebrationEvent.observe(viewLifecycleOwner, ::openCelebrationPopover)
            popoverEvent.observe(viewLifecycleOwner, ::openPopover)
            navigationEvent.observe(viewLifecycleOwner, ::navigate)

            // After recreation the fragment manager restores the dialog but not its listener
            // lambda, so the listener is attached again here. The cast throws if this tag belongs
            // to a fragment of another type.
            val mustScheduleSessionDialog = childFragmentManager
                .findFragmentByTag("MUST_SCHEDULE_SESSION_DIALOG_TAG")
            if (mustScheduleSessionDialog != null) {
                (mustScheduleSessionDialog as GenericDialog).setActionListener({ item ->
                    onMustScheduleSession(item as MustScheduleSessionDialogContext)
                })
            }
        }
    }

    /**
     * The cast throws for any payload that is not a PlanItemDeeplinkAction.
     */
    override fun dispatch(action: EventPayload) {
        val viewModel = model
        val deeplinkAction = action as PlanItemDeeplinkAction
        with(viewModel) {
            // The action is stored first so it is kept when no plan has loaded yet. It is opened
            // now only if a plan is loaded.
            pendingAction = deeplinkAction
            if (loadedPlan != null) {
                openPlanItem(deeplinkAction)
            }
        }
    }

    override val pageName: PageName? get() = PageName.MANAGE_DEVELOPMENT_PLAN
}
