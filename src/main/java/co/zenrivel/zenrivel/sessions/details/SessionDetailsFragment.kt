/*
 * Drives the screen for one appointment. It builds its ViewModel from the fragment arguments,
 * wires buttons, toolbar and re-attached dialogs to handler objects that keep a reference back to
 * this fragment, and observes the ViewModel's streams to update the view. The binding is created
 * in onCreateView and is read with !! afterwards, so each later step assumes the view exists.
 * Toolbar colours follow the collapsing bar's scroll offset through a dedicated listener. A
 * feature flag decides whether starting a call navigates to an in-app screen or runs a fallback
 * that the caller supplies.
 */
package co.zenrivel.zenrivel.sessions.details

import animation.ColorEvaluator

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.activity.result.contract.ActivityResultContracts

import clicks.setOnSingleClickListener

import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.debug.AbstractModule
import co.zenrivel.zenrivel.debug.ApplicationModule
import co.zenrivel.zenrivel.debug.NetworkModule
import co.zenrivel.zenrivel.debug.SessionDetailsModule
import co.zenrivel.zenrivel.models.Appointment
import co.zenrivel.zenrivel.session.SessionAction
import co.zenrivel.zenrivel.sessions.bottomsheets.CancelRecurringBottomSheetDialog
import co.zenrivel.zenrivel.sessions.bottomsheets.RescheduleRecurringBottomSheetDialog
import co.zenrivel.zenrivel.ui.dialogs.GenericDialogBottomSheet
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.ToolbarColorOffsetListener
import co.zenrivel.zenrivel.utils.baseActivity
import co.zenrivel.zenrivel.utils.configure
import co.zenrivel.zenrivel.utils.date.DateFormatter
import co.zenrivel.zenrivel.utils.date.defaultDateFormatter
import co.zenrivel.zenrivel.utils.hide
import co.zenrivel.zenrivel.utils.requireArgs
import co.zenrivel.zenrivel.utils.show
import co.zenrivel.zenrivel.videochat.SessionFeedbackResultHandler

import androidx.navigation.fragment.findNavController

import databinding.FragmentSessionDetailsBinding

import app.features.FeatureGate
import app.features.FeatureProviders

import androidx.navigation.navOptions
import android.widget.TextView

class SessionDetailsFragment : LoadingFragment<FragmentSessionDetailsBinding, SessionDetailsViewModel>() {

    val dateFormatter: DateFormatter = defaultDateFormatter()
    /**
     * Registration happens during field initialization because the Activity Result API requires
     * launchers to be registered before the fragment is created. Results go to
     * SessionFeedbackResultHandler, which holds this fragment.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SessionFeedbackResultHandler(this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The ViewModel is initialized here, before onViewCreated runs, because onViewCreated
        // observes model at once.
        binding = FragmentSessionDetailsBinding.inflate(inflater, container, false)
        initializeViewModel<SessionDetailsViewModel>()
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentSessionDetailsBinding.bind(view)

        requireActivity().configure()

        binding!!.startCall.setOnClickListener(SessionDetailsClickListener(this, 1))

        binding!!.abltFullButton.setOnSingleClickListener(false, SessionDetailsHandler(this, 10))

        binding!!.mcpHappinessButton.setOnSingleClickListener(false, SessionDetailsHandler(this, 11))

        binding!!.mcpMotivationButton.setOnSingleClickListener(false, SessionDetailsHandler(this, 12))

        binding!!.manageSessionAppbar.setOnClickListener(SessionDetailsClickListener(this, 0))

        binding!!.sessionToolbar.configureDefaults(baseActivity(), onNavigationClick = SessionDetailsCallback(this, 6))

        val toolbar = binding!!.sessionToolbar
        val image = binding!!.sessionImage
        val title = binding!!.sessionToolbar.toolbarTitleView.findViewById<TextView>(2131364149)
        val collapsingToolbar = binding!!.collapsingToolbar
        val argbEvaluator = ColorEvaluator()

        val context = toolbar.context
        // SRC_ATOP keeps the icon's shape and replaces its colour. The colour is the same resource
        // as navIconColorUnscrolled, so the icon starts in its unscrolled colour before any offset
        // callback arrives.
        toolbar.navigationIcon!!.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                ContextCompat.getColor(context, 2131100625),
                BlendModeCompat.SRC_ATOP,
            ),
        )
        val navIconColorUnscrolled = ContextCompat.getColor(context, 2131100625)
        val navIconColorScrolled = ContextCompat.getColor(context, 2131099912)

        // The listener receives both end colours and the evaluator, along with the image, title
        // and toolbar it acts on, and it is called on each offset change of the collapsing bar.
        collapsingToolbar.addOnOffsetChangedListener(
            ToolbarColorOffsetListener(argbEvaluator, image, title, toolbar, navIconColorUnscrolled, navIconColorScrolled)
        )

        // Dialogs that are still attached get their click listeners back.
        with(parentFragmentManager) {
            (findFragmentByTag("CANCEL_SESSION_DIALOG_TAG") as? GenericDialogBottomSheet)?.apply {
                // Lookups go through parentFragmentManager and these exact tags. The as? cast
                // skips a tag that is absent or that belongs to a dialog of another type, so
                // nothing is wired in that case.
                eventSink = SessionDetailsCallback(this@SessionDetailsFragment, 7)
                // Only eventSink is set for this dialog. The second callback is cleared to null.
                sessionDetails = null
            }

            (findFragmentByTag("CANCEL_MANAGE_SESSION_DIALOG_TAG") as? GenericDialogBottomSheet)?.apply {
                eventSink = SessionDetailsCallback(this@SessionDetailsFragment, 4)
                // This dialog is the only one here that gets both callbacks set to this fragment.
                sessionDetails = SessionDetailsCallback(this@SessionDetailsFragment, 5)
            }

            (findFragmentByTag("CANCEL_SESSION_CHARGE_DIALOG_TAG") as? GenericDialogBottomSheet)?.apply {
                eventSink = SessionDetailsCallback(this@SessionDetailsFragment, 7)
                sessionDetails = null
            }

            (findFragmentByTag("RESCHEDULE_SESSION_DIALOG_TAG") as? GenericDialogBottomSheet)?.apply {
                eventSink = SessionDetailsCallback(this@SessionDetailsFragment, 1)
                sessionDetails = null
            }

            (findFragmentByTag("CANCEL_RECURRING_SESSION_DIALOG_TAG") as? CancelRecurringBottomSheetDialog)?.apply {
                // Recurring-session dialogs expose separate cancel and reschedule actions, and
                // both are bound to the current fragment instance.
                cancelAction = SessionDetailsCallback(this@SessionDetailsFragment, 8)
                rescheduleAction = SessionDetailsCallback(this@SessionDetailsFragment, 0)
            }

            (findFragmentByTag("RESCHEDULE_RECURRING_SESSION_DIALOG_TAG") as? RescheduleRecurringBottomSheetDialog)?.apply {
                cancelAction = SessionDetailsCallback(this@SessionDetailsFragment, 2)
                rescheduleAction = SessionDetailsCallback(this@SessionDetailsFragment, 3)
            }
        }

        // Observing with viewLifecycleOwner ties each observer to the view's lifetime. A recreated
        // view registers fresh observers, and the old ones do not stay active.
        model.disclaimerVisible.observe(viewLifecycleOwner, SessionDetailsHandler(this, 0))

        model.disclaimer.observe(viewLifecycleOwner, SessionDetailsHandler(this, 1))

        model.countdown.observe(viewLifecycleOwner, SessionDetailsHandler(this, 2))

        model.timeInfo.observe(viewLifecycleOwner, SessionDetailsHandler(this, 3))

        model.tipState.observe(viewLifecycleOwner, SessionDetailsHandler(this, 4))

        model.coachContactInfo.observe(viewLifecycleOwner, SessionDetailsHandler(this, 5))

        model.contactMethodState.observe(viewLifecycleOwner, SessionDetailsHandler(this, 6))

        model.appointmentImage.observe(viewLifecycleOwner, SessionDetailsHandler(this, 7))

        model.actionState.observe(viewLifecycleOwner, SessionDetailsHandler(this, 8))

        model.roleState.observe(viewLifecycleOwner, SessionDetailsHandler(this, 9))
    }

    override val pageName get() = PageName.SESSION_DETAILS

    override fun createModel(): SessionDetailsViewModel = run {
        // Bundle.getInt returns 0 when the key is missing, so a missing id reaches the ViewModel
        // as 0.
        val appointmentId = requireArgs().getInt("APPOINTMENT_ID_KEY")
        val args = requireArgs()
        // On API 33 and above, the typed getSerializable overload is used. Older versions use the
        // untyped call with a safe cast, so a value of another type becomes null.
        val sessionAction = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getSerializable("session_action", SessionAction::class.java)
        } else {
            args.getSerializable("session_action") as? SessionAction
        }
        // The UTM values are null when the arguments lack them.
        val utmCampaign = requireArgs().getString("utm_campaign")
        val utmSource = requireArgs().getString("utm_source")

        SessionDetailsViewModel(
            appointmentId,
            sessionAction,
            utmCampaign,
            utmSource,
        )
    }

    override fun getDebugModules(): List<AbstractModule> =
        listOf(
            ApplicationModule(),
            SessionDetailsModule(),
            NetworkModule(),
        )

    override fun onLoadingFinished() {
        // Swaps the spinner for the content once the base class reports that loading has finished.
        binding!!.loadingSpinner.hide()
        binding!!.screenContent.show()
    }

    /**
     * Built once per fragment instance, so getInsetsListener returns the same object on every
     * call.
     */
    val dismissCallback = SessionDetailsHandler(this, 13)

    override fun getInsetsListener() = dismissCallback

    fun hideSessionActions() {
        binding!!.abltFullButton.visibility = View.GONE
        binding!!.actionsGroup.visibility = View.GONE
        // INVISIBLE keeps the info group's space in the layout, whereas GONE removes the other two
        // views from it, so the status label shows where the session info was laid out.
        binding!!.sessionInfoGroup.visibility = View.INVISIBLE
        binding!!.sessionStatusLabel.visibility = View.VISIBLE
    }

    fun joinVideoCall(appointment: Appointment, openAssessCall: () -> Unit) {
        // With the flag off, only openAssessCall runs and no navigation happens.
        if ((FeatureProviders.current() as FeatureGate).flags.isFeatureEnabled("webview_video_sessions_test")) {
            val navigator = findNavController()
            val bundle = Bundle()
            // The appointment must carry a callId and a start-call link with an href. If any of
            // them is null, the !! throws before navigation.
            bundle.putInt("CALL_ID_KEY", appointment.callId!!)
            bundle.putString("CALL_URL_KEY", appointment.links.startCall!!.href!!)

            // The nav options builder applies the shared navigation animations to this transition.
            navigator.navigate(2131364277, bundle, navOptions { androidx.compose.material3.UiHelpers.applyNavAnimations(this) })
            // Returning here keeps the fallback from running after the in-app call screen has been
            // opened.
            return
        }
        openAssessCall.invoke()
    }
}
