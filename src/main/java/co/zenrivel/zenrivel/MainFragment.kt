/*
 * Hosts the main tabbed screen. It inflates MainBinding and creates a NavigationViewModel seeded
 * with any pending navigation path taken from the activity-scoped MainNavGraphViewModel, then
 * reacts to that model's tab, session and join LiveData. Navigation to the appointment, chat and
 * no-coach screens goes through the NavController with the shared nav animations, while the coach
 * picker is shown as a dialog and left through its own exit action. The nudge bar is inflated
 * lazily into its container and must be inflated before it is bound. The current tab is kept in
 * currentTab, saved by enum name and read back in onViewCreated, and notification permission
 * results flow from the registered launcher into the requester built for this fragment.
 */
package co.zenrivel.zenrivel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.UiHelpers
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navOptions
import app.ui.binding.MainBinding
import app.ui.sort.GoogleSignInApi
import co.zenrivel.zenrivel.ac.create.CreateBottomSheet
import co.zenrivel.zenrivel.coaching.plan.CoachingTypeArgs
import co.zenrivel.zenrivel.coaching.sessions.coachingpicker.CoachPickerData
import co.zenrivel.zenrivel.coaching.sessions.coachingpicker.CoachPickerDialog
import co.zenrivel.zenrivel.debug.AbstractModule
import co.zenrivel.zenrivel.debug.ApplicationModule
import co.zenrivel.zenrivel.debug.MainModule
import co.zenrivel.zenrivel.debug.NetworkModule
import co.zenrivel.zenrivel.insights.ObserverFunctionAdapter
import co.zenrivel.zenrivel.models.Role
import co.zenrivel.zenrivel.session.SessionAction
import co.zenrivel.zenrivel.sessions.schedule.ScheduleEventObserver
import co.zenrivel.zenrivel.sessions.schedule.ScheduleView
import co.zenrivel.zenrivel.sessions.schedule.UserSessionPairer
import co.zenrivel.zenrivel.sessions.schedule.buildScheduleArgs
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.DialogActivityHelper
import co.zenrivel.zenrivel.utils.ViewFader
import co.zenrivel.zenrivel.utils.external.EmojiMetadataReader
import co.zenrivel.zenrivel.utils.external.MetadataSource
import co.zenrivel.zenrivel.permissions.PermissionRequestFactory
import co.zenrivel.zenrivel.permissions.PermissionRequester
import co.zenrivel.zenrivel.videochat.SessionFeedbackResultHandler
import co.zenrivel.zenrivel.views.widgets.dialogs.NotificationPermissionBottomSheet
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import permission.PermissionRequesterHost

class MainFragment : LoadingFragment<MainBinding, NavigationViewModel>(), ScheduleView, PermissionRequesterHost {
    /**
     * Holds the tab to restore: it is written into saved state by name and restored in
     * onViewCreated, and it stays null when nothing was saved.
     */
    var currentTab: TabType? = null
    lateinit var nudgeBarBinding: GoogleSignInApi
    /**
     * Lazy, so requireActivity() runs only on first use, after the fragment is attached; the model
     * is scoped to the activity, so it outlives this fragment.
     */
    val navViewModelLazy = lazy { ViewModelProvider(requireActivity())[MainNavGraphViewModel::class.java] }
    val appUtils: MetadataSource = EmojiMetadataReader.getInstance()

    val scheduleHelper: UserSessionPairer = UserSessionPairer
    val tabSelectedListener = MainTabSelectedListener(this)
    /**
     * Activity result launchers are registered while the fragment is being constructed, because
     * the result API requires registration before the fragment is created.
     */
    val videoChatLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SessionFeedbackResultHandler(this))
    /**
     * Forwards each permission result map to permissionRequester; the lambda runs only when a
     * result arrives, and by then that property, declared below, has been initialized.
     */
    val notificationLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
        permissionRequester.onPermissionResult(results)
    }
    /**
     * Built after notificationLauncher, which it receives, so this declaration has to stay below
     * the launcher's.
     */
    val permissionRequester: PermissionRequester = PermissionRequestFactory.factory.invoke(
        this, notificationLauncher, NotificationPermissionBottomSheet.notificationPermission, null
    ) as PermissionRequester

    override fun notificationPermissionRequester(): PermissionRequester = permissionRequester

    override fun onLoadingFinished() {
        val binding = this.binding!!
        ViewFader.fadeInVisibleQuick(binding.overlay)
        ViewFader.fadeOutGone(binding.contentLayout)
    }

    fun navigateToAppointment(appointmentId: Int, action: SessionAction?, dynamicLinkParams: Map<String, *>?) {
        val dir = findNavController()
        val args = Bundle()
        args.putInt("APPOINTMENT_ID_KEY", appointmentId)
        if (action != null) {
            // The action is added only when present, so otherwise the destination sees no
            // session_action key.
            args.putSerializable("session_action", action)
        }
        if (dynamicLinkParams != null) {
            // Example: id 42 with params {source=push, n=3} yields APPOINTMENT_ID_KEY=42,
            // source="push" and n="3"; a null value is stored as a null string, and a param whose
            // key matches an earlier entry replaces it, since a Bundle keeps one value per key.
            for ((key, value) in dynamicLinkParams) {
                args.putString(key, value?.toString())
            }
        }

        // Each navigation here uses the same options.
        dir.navigate(R.id.action_navigationHomeFragment_to_appointmentFragment, args, navOptions { UiHelpers.applyNavAnimations(this) })
    }

    fun inflateNudgeBar(onInflated: () -> Unit) {
        with(binding!!.nudgeBarContainer) {
            // Inflates only when the container is empty, so repeat calls reuse the existing view
            // and nudgeBarBinding; onInflated still runs on every call.
            if (this.childCount == 0) {
                val inflater = LayoutInflater.from(requireContext())
                // attachToRoot is false so that the container's layout params are applied while
                // the view itself is added explicitly on the next line.
                val view = inflater.inflate(R.layout.nudge_bar_subscription, binding!!.nudgeBarContainer, false)
                binding!!.nudgeBarContainer.addView(view)
                nudgeBarBinding = GoogleSignInApi(view)
            }
            onInflated.invoke()
        }
    }

    /**
     * Requires inflateNudgeBar to have run first, because nudgeBarBinding is lateinit and reading
     * it earlier throws; each call makes the container visible and rebinds the text, the button
     * label and the click handler.
     */
    fun bindNudgeBar(
        text: String?,
        buttonText: Int,
        onClick: () -> Unit
    ) {
        with(binding!!.nudgeBarContainer) {
            visibility = View.VISIBLE
            nudgeBarBinding.message.text = text
            nudgeBarBinding.button.setText(buttonText)
            nudgeBarBinding.button.setOnClickListener(ToolbarClickListener(onClick, 0))
        }
    }

    fun selectTab(tabType: TabType) {
        with(binding!!.tabLayout) {
            // Walks every tab and selects the one whose tag is the requested TabType; identity
            // comparison works because enum constants are singletons, and a tab that is already
            // selected is left alone.
            for (n in 0 until tabCount) {
                val tab = getTabAt(n)
                val type = getTabType(tab!!)
                if (type === tabType && !tab.isSelected) {
                    // Select without notifying the listener.
                    removeOnTabSelectedListener(tabSelectedListener)
                    tab.select()
                    // The listener is reattached at once so that later user taps still reach it.
                    addOnTabSelectedListener(tabSelectedListener)
                }
            }
        }
    }

    override fun scheduleSession(
        coachUrl: String,
        appointmentDefaultsUrl: String,
        coachRole: Role
    ) {
        val ctx = requireContext()
        val dir = findNavController()
        val args =
            buildScheduleArgs(
                coachUrl,
                null,
                appointmentDefaultsUrl,
                true,
                ctx,
                coachRole
            )
        dir.navigate(R.id.chatFragment, args, navOptions { UiHelpers.applyNavAnimations(this) })
    }

    override fun showCoachPicker(data: CoachPickerData) {
        // The dialog is shown on the parent fragment manager under the tag CoachPickerDialog, with
        // the picker data passed as a Serializable argument.
        val frag = parentFragmentManager
        val coachPickerDialog =
            CoachPickerDialog()
        val args = Bundle()
        args.putSerializable("COACHES_KEY", data)
        coachPickerDialog.arguments = args
        coachPickerDialog.show(frag, "CoachPickerDialog")
    }

    override fun showError(sessionOptionId: String) {
        val dir = findNavController()
        val args = Bundle()
        // The session option id is wrapped in CoachingTypeArgs.SessionOption so that the no-coach
        // screen receives it under ARGS_KEY.
        args.putSerializable("ARGS_KEY", CoachingTypeArgs.SessionOption(sessionOptionId))

        dir.navigate(R.id.action_navigationHomeFragment_to_noCoachFragment, args, navOptions { UiHelpers.applyNavAnimations(this) })
    }

    /**
     * Leaves the picker through its exit action with empty arguments. The action only pops back to
     * the main screen, so it keeps its own options: options passed here would replace its popUpTo.
     */
    override fun dismiss() {
        val dir = findNavController()
        val args = Bundle()

        dir.navigate(R.id.exitCoachPickerAction, args, null)
    }

    override fun getDebugModules(): List<AbstractModule> {
        return listOf(
            ApplicationModule(),
            NetworkModule(),
            MainModule()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Sets up the activity before super.onCreate runs, so the setup is already in place when
        // the fragment's own creation starts.
        requireActivity().let(DialogActivityHelper::setUp)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding =
            MainBinding.inflate(
                inflater,
                container,
                false
            )
        // The binding has to be stored before returning, because later callbacks read it through
        // binding!!.
        this.binding = binding
        initializeViewModel<NavigationViewModel>()
        return binding.root
    }

    override fun onDestroy() {
        AnalyticsRegistry.integration?.let { it.a.g(com.segment.analytics.n_2.a) }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved by enum name and read back with TabType.valueOf in onViewCreated; nothing is
        // written when no tab is current.
        currentTab?.let { outState.putString(CURRENT_FRAGMENT_TAB_TYPE_KEY, it.name) }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        setupDebugDrawer(view)
        if (savedInstanceState != null) {
            val tabName = savedInstanceState.getString(CURRENT_FRAGMENT_TAB_TYPE_KEY)
            if (tabName != null) {
                // valueOf throws IllegalArgumentException if the saved name matches no TabType
                // constant.
                currentTab = TabType.valueOf(tabName)
            }
        }

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are not duplicated when it is recreated.
        model.tabState.observe(viewLifecycleOwner) { setupTabs(it) }

        val sessionEvent = model.sessionState
        val onJoinAction = model.joinEvent
        val owner = viewLifecycleOwner

        // Two observers of the same class, told apart by their second argument, handle
        // session-state events and join events separately.
        val onSessionEvent = ScheduleEventObserver(this, 0)
        val onJoinEvent = ScheduleEventObserver(this, 1)
        sessionEvent.observe(owner, ObserverFunctionAdapter({ onSessionEvent.invoke(it) }, 9))
        onJoinAction.observe(owner, ObserverFunctionAdapter({ onJoinEvent.invoke(it) }, 9))

        // A bottom sheet restored by the fragment manager keeps no lambda fields, so its callback
        // is set again here to navigate to the recording for a conversation id.
        val frag = childFragmentManager.findFragmentByTag("CREATE_BOTTOM_SHEET_TAG")
        if (frag != null) {
            (frag as CreateBottomSheet).viewModel = { conversationId: Long -> navigate(LaunchIxveTorRecording(conversationId)) }
        }
    }

    override fun createModel(): NavigationViewModel {
        // The pending navigation path is consumed once.
        val path = navViewModelLazy.value.navigationPaths.value
        // Cleared on the activity-scoped model so that a recreated fragment starts without
        // replaying the same path; a null path means there is no pending navigation.
        if (path != null) {
            navViewModelLazy.value.navigationPaths.setValue(null)
        }

        return NavigationViewModel(path)
    }

    companion object {
        private const val CURRENT_FRAGMENT_TAB_TYPE_KEY = "CURRENT_FRAGMENT_TAB_TYPE_KEY"

        fun getTabType(tab: TabLayout.Tab): TabType {
            // Every tab's tag must be a TabType; any other tag throws ClassCastException.
            return tab.tag as TabType
        }
    }
}
