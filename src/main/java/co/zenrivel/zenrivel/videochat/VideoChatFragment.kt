/*
 * Runs the video call screen on top of VideoChatViewModel2. onCreate pulls VideoChatInfo out of
 * the fragment arguments before super.onCreate runs, and createModel builds the view model from
 * that info, so the arguments must hold it before the view is created. Once the view exists, each
 * LiveData of the model is observed through its own VideoChatFragmentCallback. The host callbacks
 * here turn call outcomes into values of model.events, which the last observer consumes.
 */
package co.zenrivel.zenrivel.videochat

import android.Manifest
import android.content.Context
import android.media.Ringtone
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import bo.app.WindowCutout
import app.activity.BackPressHandler
import co.zenrivel.zenrivel.settings.subscription.kmp.SubscriptionActionLambda
import androidx.activity.result.contract.ActivityResultContracts
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.permissions.PermissionRequest2
import co.zenrivel.zenrivel.permissions.PermissionRequester
import co.zenrivel.zenrivel.permissions.PermissionRequestFactory
import co.zenrivel.zenrivel.permissions.PermissionWrapper
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import co.zenrivel.zenrivel.utils.requireBaseActivity
import databinding.VideoChatBinding
import v3.PermissionResultListener
import v3.PermissionUiHost

class VideoChatFragment : LoadingFragment<VideoChatBinding, VideoChatViewModel2>(),
    VideoChatMarker,
    VideoChatCallback,
    PermissionResultListener {

    /**
     * requireContext throws IllegalStateException while the fragment is not attached.
     */
    val requireHostContext: Context
        get() = requireContext()

    /**
     * One instance is kept so that every call to getInsetsListener returns the same listener.
     */
    val insetsListener: VideoChatFragmentCallback = VideoChatFragmentCallback(this, 2)

    override fun getInsetsListener(): (WindowInsetsCompat) -> Unit = insetsListener

    /**
     * The request goes to the host activity's blocking progress indicator; requireBaseActivity
     * needs an attached activity.
     */
    override fun setBottomBarVisible(visible: Boolean) {
        requireBaseActivity().setBlockingProgressVisible(visible)
    }

    /**
     * Assigned only in onCreate; reading it when the arguments lacked the info throws
     * UninitializedPropertyAccessException.
     */
    lateinit var videoChatInfo: VideoChatInfo
    var messagesOverlay: MessagesOverlayView? = null
    var ringtone: Ringtone? = null
    var callStarted: Boolean = false

    /*
        permission handling
     */
    val permissionHelper: PermissionRequester =
        PermissionRequestFactory.factory(this, registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { ok ->
            if (ok.containsValue(false)) {
                // Any denied entry ends the call as a local hangup: {CAMERA=true,
                // RECORD_AUDIO=false} ends it, while an empty result map contains no false and
                // leaves the call running.
                model.videoChatManager.endCall(EndCallReason.LOCAL_HANGUP)
            }
        }, cameraAndMicPermission, PermissionUiHost(this, false))

    /**
     * The !! throws NullPointerException if callDto is still null; otherwise the appointment link
     * travels in CallFailed and the loading state is cleared.
     */
    fun launchAppointment() {
        with (model) {
            val url = this@VideoChatFragment.model.callDto!!.links.appointment.href
            model.events.value = CallFailed(url)
            model.loadingState.value = false
        }
    }

    // What the call's screens ask of their host: leave, with the session rating or without, or move on.
    override fun finishCallFragment(showRating: Boolean) {
        // showSignOutExitPage and showRatingDialog both route here, as false and true
        // respectively, so only the rating path carries appointmentUrl.
        model.events.value = if (showRating) ChatErrorEvent(model.appointmentUrl) else ChatOpenEvent()
    }

    override fun showSignOutExitPage() = finishCallFragment(false)

    /**
     * Null items and items of any other type are dropped without an event.
     */
    override fun advanceVideoCallFragment(item: Any?) {
        (item as? VideoChatEvent)?.let { model.events.value = it }
    }

    override fun showRatingDialog(item: Any?) = finishCallFragment(true)

    /** Removes the coach messages overlay [view] once it has been dismissed. */
    fun dismissMessagesOverlay(view: MessagesOverlayView) {
        SubscriptionActionLambda(4, this, view).invoke()
    }

    override fun onPermissionGranted() {
        model.permissionGranted()
    }

    /**
     * Denial posts the same ChatOpenEvent that finishCallFragment(false) posts, after recording
     * the analytics event.
     */
    override fun onPermissionDenied() {
        with(model) {
            analytics.trackEventName("Call Access Denied")
            events.value = ChatOpenEvent()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passing the fragment as owner ties the back handler to its lifecycle, so it is removed
        // when the fragment is destroyed.
        this.requireActivity().onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 17))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate; a missing or mistyped entry leaves videoChatInfo unassigned.
        val bundle = this.getArgumentsOrEmpty()
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            bundle.getSerializable("VIDEO_CHAT_INFO_KEY", VideoChatInfo::class.java) else bundle.getSerializable(
            "VIDEO_CHAT_INFO_KEY"
        ) as? VideoChatInfo)?.let { video_chat_info ->
            videoChatInfo = video_chat_info
        }

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = VideoChatBinding.inflate(inflater, container, false).also { binding ->
        this.binding = binding
        // The binding is stored first so it is available once the view model is set up.
        initializeViewModel<VideoChatViewModel2>()
    }.root

    /**
     * All four values come from videoChatInfo, so this fails if onCreate never assigned it.
     */
    override fun createModel(): VideoChatViewModel2 = VideoChatViewModel2(
        appointmentUrl = videoChatInfo.postSessionAssessmentUrl,
        callUrl = videoChatInfo.callUrl,
        coachConversationUrl = videoChatInfo.coachConversationUrl,
        preSessionNotification = videoChatInfo.preSessionNotification,
    )

    override fun onPause() {
        super.onPause()

        // Session pause and resume follow the fragment lifecycle. Both are skipped while no
        // galtaVikSession exists.
        model.videoChatManager.galtaVikSession?.run {
            session.onPause()
        }
    }

    override fun onResume() {
        super.onResume()

        model.videoChatManager.galtaVikSession?.run {
            session.onResume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // The window's layout attributes are handed over only on API 28 and later.
                WindowCutout.drawIntoShortEdges(window.attributes)
            }
        }

        // Observers are bound to viewLifecycleOwner, so they stop with the view and are registered
        // again each time the view is recreated.
        model.loadingState.observe(viewLifecycleOwner, VideoChatFragmentCallback(this, 5))
        model.showPermissionPrompt.observe(viewLifecycleOwner, VideoChatFragmentCallback(this, 4))
        model.connectionState.observe(viewLifecycleOwner, VideoChatFragmentCallback(this, 3))
        model.coachThumbnail.observe(viewLifecycleOwner, VideoChatFragmentCallback(this, 6))
        model.messagesState.observe(viewLifecycleOwner, VideoChatFragmentCallback(this, 7))
        model.preSessionEvent.observe(viewLifecycleOwner, VideoChatFragmentCallback(this, 8))
        model.events.observe(viewLifecycleOwner, VideoChatFragmentCallback(this, 0))
    }

    companion object {
        /**
         * Camera and microphone are requested together under one explanatory message.
         */
        val cameraAndMicPermission = PermissionRequest2(
            DisplayTextResId(R.string.permission_connect_request_message),
            arrayOf(
                PermissionWrapper(Manifest.permission.CAMERA),
                PermissionWrapper(Manifest.permission.RECORD_AUDIO)
            ),
            true)
    }
}
