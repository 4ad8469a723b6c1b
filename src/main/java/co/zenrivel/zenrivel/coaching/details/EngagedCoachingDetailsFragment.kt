/*
 * Shows the details screen for an engaged coaching relationship, with a header of coach actions
 * above an activity list, driven by EngagedCoachingDetailsViewModel built from CoachingTypeArgs in
 * the fragment arguments. onCreateView inflates the layout and sets up the model, and
 * onViewCreated builds the list header, wires the see-all buttons and observes the model's
 * LiveData streams. User actions go to the model through onDetailsAction, and navigation requests
 * come back through actionEvents into navigate. Each request type maps to a nav-graph destination,
 * an activity launch or navigating up, and anything else that is an ActivitiesAction goes to the
 * base class.
 */
package co.zenrivel.zenrivel.coaching.details

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.compose.material3.UiHelpers
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.navOptions
import androidx.work.impl.model.l_2
import databinding.CoachingDetailsHeaderBinding
import databinding.EngagedCoachingDetailsBinding
import co.zenrivel.zenrivel.GeneralUtils
import co.zenrivel.zenrivel.MainNavGraphActivity
import co.zenrivel.zenrivel.ixvetor.recording.IxveTorRecordingFragment
import co.zenrivel.zenrivel.activities.ActivitiesAction
import co.zenrivel.zenrivel.activities.BaseActivitiesMvvmFragment
import co.zenrivel.zenrivel.activities.rating.FunctionObserverAdapter
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.assessments.micro.BundleArgsExtractor
import co.zenrivel.zenrivel.coaching.bio.RalriVelArgs
import co.zenrivel.zenrivel.coaching.plan.CoachingTypeArgs
import co.zenrivel.zenrivel.messages.CoachMessagesArgs
import co.zenrivel.zenrivel.sessions.schedule.buildUserScheduleArgs
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import co.zenrivel.zenrivel.utils.AppExtensions
import com.google.android.gms.internal.mlkit_vision_common.e3_2
import androidx.navigation.fragment.findNavController
import com.google.android.gms.internal.mlkit_vision_face_bundled.MainNavGraph
import adapters.ClickDispatcher
import extensions.onClick
import java.io.Serializable

open class EngagedCoachingDetailsFragment :
    BaseActivitiesMvvmFragment<EngagedCoachingDetailsBinding, EngagedCoachingDetailsViewModel>() {

    /**
     * Set in onViewCreated and installed as the list adapter's header view.
     */
    lateinit var headerBinding: CoachingDetailsHeaderBinding

    /**
     * Set by createEmptyView; onViewCreated reads it, so reading it before createEmptyView has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var emptyStateBinding: CoachingDetailsHeaderBinding

    var activities: List<Any> = emptyList()

    /** The overflow menu's actions, as last shown. */
    var actions: List<DetailsAction> = emptyList()

    /** The actions shown on the header's two buttons. */
    var previewItems: List<DetailsAction> = emptyList()

    /** The actions in the open overflow menu, by each item's order. */
    @JvmField
    var menuActions: List<DetailsAction> = emptyList()

    /**
     * Navigation that results from the action only happens if the model posts to actionEvents,
     * which onViewCreated routes into navigate.
     */
    fun onDetailsAction(action: DetailsAction) = model.onAction(action)

    /** Lists the actions left off the two buttons in a menu under the overflow button. */
    fun viewFullPlan(cardBinding: l_2) {
        // List subtraction drops every occurrence of a preview item and keeps the rest in order.
        // With actions [A, B, C, D] and previewItems [A, B], the menu holds C at order 0 and D at
        // order 1, so an item's order is its index in menuActions.
        menuActions = actions - previewItems.toSet()
        PopupMenu(requireContext(), cardBinding.d as View).apply {
            menuActions.forEachIndexed { order, action -> menu.add(Menu.NONE, Menu.NONE, order, action.titleRes) }
            setOnMenuItemClickListener(OverflowMenuListener(this@EngagedCoachingDetailsFragment))
            show()
        }
    }

    /**
     * The binding is kept so onViewCreated can attach the see-all click handler to this empty
     * view.
     */
    final override fun createEmptyView(): View {
        emptyStateBinding = createHeaderBinding(showActions = true, applyPadding = false)
        return emptyStateBinding.root
    }

    /** Opens what the view model's actionEvents ask for; list actions go to the base class. */
    fun navigate(nav: Any) {
        when (nav) {

            is LaunchNavPath -> {
                // Inside MainNavGraphActivity the path is handed to its nav-graph view model; any
                // other host starts that activity with the path as an extra.
                val activity = AppExtensions.requireBaseActivity(this)
                val path = nav.navPath
                if (activity is MainNavGraphActivity) {
                    MainNavGraph.viewModel(activity).navigateTo(path)
                    AppExtensions.openNavigation(e3_2.a(activity), activity)
                } else {
                    val intent = Intent(activity, MainNavGraphActivity::class.java)
                    intent.putExtra("NAVIGATION_PATH_KEY", path)
                    // With CLEAR_TOP and SINGLE_TOP, an existing MainNavGraphActivity in the task
                    // has the activities above it cleared and receives the intent again instead of
                    // being recreated.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    activity.startActivity(intent)
                }
            }

            is LaunchPrimaryCoachRematch -> {
                val navController = findNavController()
                val args = Bundle()
                // The coach role travels as a Parcelable, unlike the other destinations, which
                // take Serializable args or built bundles.
                args.putParcelable("COACH_ROLE_KEY", nav.coachRole)
                navController.navigate(2131363637, args, navOptions { UiHelpers.applyNavAnimations(this) })
            }

            is LaunchCoachMessagesScreen -> {
                val navController = findNavController()
                val args = bundleOf("ARGS_KEY" to CoachMessagesArgs(nav.coachUrl))
                navController.navigate(2131363240, args, navOptions { UiHelpers.applyNavAnimations(this) })
            }

            is ConversationScreen -> {
                val navController = findNavController()
                val args = IxveTorRecordingFragment.createArgs(nav.conversationId)
                navController.navigate(2131363626, args, navOptions { UiHelpers.applyNavAnimations(this) })
            }

            is LaunchScheduleWithCoach -> {
                val navController = findNavController()
                navController.navigate(
                    2131363353,
                    buildUserScheduleArgs(nav.coachId, nav.coachRole, requireContext()),
                    navOptions { UiHelpers.applyNavAnimations(this) }
                )
            }

            is LaunchRalriVel -> {
                val navController = findNavController()
                val coachRole = nav.coachRole
                // Each link segment is asserted non-null, so a coach without a self href throws
                // NullPointerException here rather than opening a screen.
                val href = nav.coach.links!!.self!!.href!!
                val args = Bundle()
                args.putSerializable(
                    "ARGS_KEY",
                    RalriVelArgs(href, null, nav.canSchedule, null, true, coachRole)
                )
                navController.navigate(2131362238, args, navOptions { UiHelpers.applyNavAnimations(this) })
            }

            is DismissAction -> {
                // Dismissing pops this screen off the back stack.
                findNavController().navigateUp()
            }

            else -> if (nav is ActivitiesAction) super.navigate(nav)
        }
    }

    /**
     * Builds one header binding for both uses: the list header and the empty state, which differ
     * only in the two flags.
     */
    fun createHeaderBinding(
        showActions: Boolean,
        applyPadding: Boolean
    ): CoachingDetailsHeaderBinding = CoachingDetailsHeaderBinding.inflate(
        layoutInflater,
        activitiesList,
        false
        /*attachToRoot*/
    ).apply {
        // The integer passed with this fragment selects the callback, and the same class serves
        // the LiveData observers in onViewCreated with other integers.
        icon.onClick(false, EngagedCoachingDetailsUiActions(this@EngagedCoachingDetailsFragment, 8))
        title.onClick(false, EngagedCoachingDetailsUiActions(this@EngagedCoachingDetailsFragment, 9))
        scheduleSession.setOnClickListener(ClickDispatcher(this@EngagedCoachingDetailsFragment, 17))

        // The see-all row is shown only when showActions is true, which holds for the empty-state
        // header only.
        seeAllLayout.isVisible = showActions

        if (applyPadding) {
            val padding = 0f
            activitiesList.setPadding(
                GeneralUtils.toPixels(padding, TypedValue.COMPLEX_UNIT_DIP).toInt(),
                GeneralUtils.toPixels(padding, TypedValue.COMPLEX_UNIT_DIP).toInt(),
                GeneralUtils.toPixels(padding, TypedValue.COMPLEX_UNIT_DIP).toInt(),
                GeneralUtils.toPixels(padding, TypedValue.COMPLEX_UNIT_DIP).toInt()
            )
        }

    }

    /**
     * The binding is stored before the view model is initialized, and the root is returned without
     * attaching it to the container.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val cardBinding = EngagedCoachingDetailsBinding.inflate(inflater, container, false)
        binding = cardBinding
        initializeViewModel<EngagedCoachingDetailsViewModel>()
        return cardBinding.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupDebugDrawer(view)

        // The list header hides the see-all row and zeroes the list padding; the empty state at
        // createEmptyView shows it and keeps padding.
        headerBinding = createHeaderBinding(showActions = false, applyPadding = true)
        headerBinding.apply {
            // Setting the header and then refreshing makes the adapter redraw with the new header.
            adapter.headerView = root
            adapter.refreshList()
        }

        headerBinding.seeAllButton.onClick(false, EngagedCoachingDetailsUiActions(this, 0))

        // This works only if createEmptyView has already run; otherwise the lateinit read throws.
        emptyStateBinding.seeAllButton.onClick(false, EngagedCoachingDetailsUiActions(this, 1))

        // Every observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed even if the fragment stays, and it is not added twice when the view is
        // recreated.
        model.sessionOptionDisplay.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter(EngagedCoachingDetailsUiActions(this, 2), 3)
        )
        model.coachData.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter(EngagedCoachingDetailsUiActions(this, 3), 3)
        )
        model.showMessageButton.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter(EngagedCoachingDetailsUiActions(this, 4), 3)
        )
        model.headerState.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter(EngagedCoachingDetailsUiActions(this, 5), 3)
        )
        model.reflectionPointItemData.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter(EngagedCoachingDetailsUiActions(this, 6), 3)
        )
        model.upcomingScheduleItem.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter(EngagedCoachingDetailsUiActions(this, 7), 3)
        )
        // Every actionEvents value goes through navigate, which decides by its runtime type.
        model.actionEvents.observe(viewLifecycleOwner) { navigate(it) }
        // The first read runs the view model's first load; later views reuse what it loaded.
        model.deferredValue.value
    }

    final override fun createModel(): LifecycleViewModel {
        val bundle = AppExtensions.requireArgs(this)
        // From API 33 (Tiramisu) the arguments are read through BundleArgsExtractor. Older
        // releases use the deprecated untyped getSerializable, where as? turns a value of the
        // wrong type into null.
        val serializable: Serializable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BundleArgsExtractor.getCoachingTypeArgs(bundle)
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable("ARGS_KEY") as? CoachingTypeArgs
        }
        // Missing or mistyped arguments end here: null throws NullPointerException, and a
        // non-CoachingTypeArgs value from the extractor throws ClassCastException.
        val args = serializable!! as CoachingTypeArgs
        return EngagedCoachingDetailsViewModel(args)
    }

    /**
     * Names this screen for analytics as the coaching-type page.
     */
    final override val pageName: PageName
        get() = PageName.COACHING_TYPE

}
